package app.bridge

/**
 * How objects are written as JSON: field maps for whole objects, text for single values, a fallback
 * for other types, and whether null fields are left out.
 */
class SerializerSettings(
    @JvmField val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> String>,
    @JvmField val fallbackEncoder: ((Any) -> Any?)?,
    @JvmField val ignoreNulls: Boolean,
)
