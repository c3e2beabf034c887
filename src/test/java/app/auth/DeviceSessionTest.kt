/*
 * Checks that DeviceSession holds back unforced commands after reset() until a forced command
 * runs, and passes commands straight to the core when no reset is pending. Both tests start the
 * core's listener with Core.handleCommand and then read Core's running flags directly. In the
 * reset case, the forced setupConfig stops the listener before it is applied, turns the DNS proxy
 * back on and releases the waiting call, after which the session reports idle.
 */
package app.auth

import app.core.CoreBridge
import com.mivario.clash.core.Core
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeviceSessionTest {
    private val setup = """{"method":"setupConfig","data":"mode: rule"}"""

    @Test
    fun aForcedCommandAfterResetStopsTheListenerFirstAndReleasesWaitingCommands() = runBlocking {
        val session = DeviceSession(CoreBridge())
        Core.handleCommand("""{"method":"startListener"}""")
        session.reset()
        assertFalse(Core.dnsProxyRunning)

        // An unforced command waits while the reset is unconfirmed.
        val waiting = async { session.sendCommand(setup) }
        // yield lets the async block start and reach its wait, so the incomplete result checked
        // next means it is blocked and not merely unscheduled.
        yield()
        assertFalse(waiting.isCompleted)

        val forced = session.sendCommandForced(setup)
        assertTrue(forced.isSuccess)
        assertFalse("the listener is stopped before the forced command", Core.listenerRunning)
        assertTrue(Core.dnsProxyRunning)
        assertTrue(waiting.await().isSuccess)
        assertTrue(session.isIdle())
    }

    @Test
    fun withoutAResetCommandsPassStraightThrough() = runBlocking {
        val session = DeviceSession(CoreBridge())
        Core.handleCommand("""{"method":"startListener"}""")
        assertTrue(session.isIdle())
        assertTrue(session.sendCommand(setup).isSuccess)
        assertTrue("an unforced command leaves the listener running", Core.listenerRunning)
    }
}
