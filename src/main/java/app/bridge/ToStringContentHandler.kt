/*
 * Turns a value tree into JSON text on the writer. add picks an encoding by the value's exact
 * class first, then by its kind, and recurses into fields and elements; finish flushes what was
 * written.
 */
package app.bridge

import android.util.JsonWriter
import java.io.IOException
import java.io.Writer

/** Writes values as JSON to [writer] with the encoders of a [SerializerSettings]. */
class ToStringContentHandler(
    @JvmField val writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    private val valueEncoders: Map<Class<*>, (Any) -> String>,
    private val fallbackEncoder: ((Any) -> Any?)?,
    private val ignoreNulls: Boolean,
) {
    private val json = JsonWriter(writer)

    @Throws(IOException::class)
    fun add(value: Any?): ToStringContentHandler {
        when {
            value == null -> json.nullValue()
            // Encoders are looked up by exact runtime class, so a subclass of a registered class
            // falls through to the later cases.
            valueEncoders.containsKey(value.javaClass) -> json.value(valueEncoders.getValue(value.javaClass)(value))
            objectEncoders.containsKey(value.javaClass) -> writeObject(objectEncoders.getValue(value.javaClass)(value))
            value is String -> json.value(value)
            value is Boolean -> json.value(value)
            value is Number -> json.value(value)
            // Keys become names through toString, so a key 1 is written as the name "1".
            value is Map<*, *> -> writeObject(value.entries.associate { it.key.toString() to it.value })
            value is Iterable<*> -> {
                json.beginArray()
                value.forEach { add(it) }
                json.endArray()
            }
            // Whatever the fallback returns is encoded again by the same rules.
            fallbackEncoder != null -> add(fallbackEncoder.invoke(value))
            else -> throw IllegalArgumentException("No encoder for ${value.javaClass}")
        }
        return this
    }

    private fun writeObject(fields: Map<String, Any?>) {
        json.beginObject()
        for ((name, field) in fields) {
            // Null fields are dropped only inside objects; nulls in arrays are still written.
            if (field == null && ignoreNulls) continue
            json.name(name)
            add(field)
        }
        json.endObject()
    }

    @Throws(IOException::class)
    fun finish() {
        json.flush()
    }
}
