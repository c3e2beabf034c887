/*
 * Exercises the app channel of the engine that MainActivity sets up. invokeAction passes a JSON
 * action to the core and returns the core's JSON answer. setSharedState stores the whole JSON text
 * in preferences and makes it loadable through AuthManager before replying. Clearing the session
 * data pushes a device_revoked event onto the events channel and disposes the auth service.
 */
package app.plugins

import android.content.Context
import app.auth.AuthManager
import app.core.SessionStorage
import com.mivario.clash.MainActivity
import com.mivario.clash.core.Core
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.ChannelCall

@RunWith(RobolectricTestRunner::class)
class AppPluginTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The engine is taken from a fully set-up MainActivity, so the plugins are the ones the
     * activity registers.
     */
    private val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().engineHolder.engine

    private fun send(method: String, argument: Any?) = ChannelCall.send(engine, "xyz.xintiandi.xtd/app", method, argument)

    @Test
    fun actionsReachTheCoreAndItsAnswerComesBack() {
        // The reply is "success " followed by the core's JSON, and the core's listener flag flips
        // as a side effect.
        assertEquals("success {\"result\":true}", send("invokeAction", """{"method":"startListener"}"""))
        assertTrue(Core.listenerRunning)
        assertEquals("success {\"result\":true}", send("invokeAction", """{"method":"stopListener"}"""))
        assertFalse(Core.listenerRunning)
        assertEquals("not implemented", send("nosuch", null))
    }

    @Test
    fun anAppliedSharedStateIsStoredWholeBeforeTheReply() {
        val state = """{"mode":"rule","port":7890,"tun":true,"scale":1.5,"groups":[{"name":"a"}],"none":null}"""
        // "success " followed by nothing means the call answered with an empty result.
        assertEquals("success ", send("setSharedState", state))
        // The text is kept byte for byte, including the null member, under the flutter.sharedState
        // key of the FlutterSharedPreferences file.
        assertEquals(state, app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.sharedState", null))
        // The loaded state equals Gson's own parse of the same text, so nested arrays and nulls
        // keep their shape.
        assertEquals(com.google.gson.JsonParser.parseString(state).asJsonObject.asMap(), AuthManager.loadSharedState())
    }

    @Test
    fun aWipedDeviceSessionIsToldToTheScreens() {
        keystore.AndroidKeyStoreProvider.install()
        val events = mutableListOf<Any?>()
        // Each call arriving on the events channel is recorded; the reply callback is ignored.
        engine.messenger.setHandler("xyz.xintiandi.xtd/event") { call, _ -> events.add(call.Z) }
        SessionStorage.clearSessionData(app)
        // All 100 rounds of idling run, even after an event arrives, so a second event would also
        // be caught and would fail the single-item list check.
        repeat(100) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (events.isEmpty()) Thread.sleep(10)
        }
        assertEquals(listOf("device_revoked"), events)
        assertTrue(AuthManager.service.disposed.get())
    }
}
