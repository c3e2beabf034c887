/*
 * Checks that the preferences plugin, once added to an engine, stores typed values under keys,
 * reads them back one at a time or filtered by an allow list, and clears them selectively or
 * entirely. Each call goes through the engine's messenger as a method call with a map argument.
 * The main looper is pumped until that call's single reply comes back.
 */
package app.flow

import android.os.Looper
import engines.Engine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreferencesPluginTest {
    /**
     * A new engine with the plugin registered is built for each test instance, so no stored values
     * carry over between tests.
     */
    private val engine = Engine(RuntimeEnvironment.getApplication()).also { it.add(PreferencesPlugin()) }

    /**
     * Named pairs become the call's map argument. The three callbacks record a result, a
     * not-implemented reply or an error code as one list entry.
     */
    private fun send(method: String, vararg args: Pair<String, Any?>): Any? {
        val replies = ArrayList<Any?>()
        engine.messenger.send("xyz.xintiandi.xtd/preferences", method, mapOf(*args), object : h9.p_2 {
            override fun a(result: Any?) { replies.add(result) }
            override fun b() { replies.add("not implemented") }
            override fun c(code: String?, message: String?, details: Any?) { replies.add("error $code") }
        })
        // The loop runs up to 200 rounds of idling the main looper and sleeping 5 ms, about a
        // second in all. Once a reply has arrived, the remaining rounds do nothing.
        repeat(200) {
            if (replies.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        // single() fails the test when no reply or more than one reply arrived.
        return replies.single()
    }

    @Test
    fun valuesAreStoredReadAndClearedByKey() {
        send("setString", "key" to "flutter.mode", "value" to "rule")
        send("setDouble", "key" to "flutter.scale", "value" to 1.5)
        send("setInt", "key" to "flutter.port", "value" to 7890)
        send("setBool", "key" to "flutter.tun", "value" to true)
        assertEquals("rule", send("get", "key" to "flutter.mode"))
        assertEquals(true, send("get", "key" to "flutter.tun"))
        // The Int 7890 comes back as a Long. Keys missing from the allow list, such as scale and
        // tun, are left out of the result.
        assertEquals(mapOf("flutter.mode" to "rule", "flutter.port" to 7890L), send("getAll", "allowList" to listOf("flutter.mode", "flutter.port")))

        send("clear", "allowList" to listOf("flutter.mode", "flutter.tun"))
        // Clearing with an allow list removes only the listed keys. getAll with no allow list then
        // returns every remaining key.
        assertEquals(mapOf("flutter.scale" to 1.5, "flutter.port" to 7890L), send("getAll"))
        send("clear")
        assertEquals(emptyMap<String, Any?>(), send("getAll"))
        // An unknown method takes the not-implemented callback instead of an error.
        assertEquals("not implemented", send("nosuch"))
    }
}
