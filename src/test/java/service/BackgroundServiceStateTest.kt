/*
 * Checks that BackgroundServiceState records a bound ProxyService with its connection time, clears
 * all three fields when the system disconnects the service, and fails bind when the system refuses
 * it. Binding runs under the state's mutex, and work it launches runs as children of AppHolder's
 * job. The test holds the mutex, binds and delivers the connection, and then releases the mutex
 * and waits for exactly those new children.
 */
package service

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.mivario.clash.service.ProxyService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppHolder

@RunWith(RobolectricTestRunner::class)
class BackgroundServiceStateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val component = ComponentName(app, ProxyService::class.java)

    @Test
    fun theBoundServiceIsRecordedAndClearedWhenTheSystemDisconnectsIt() {
        val service = Robolectric.buildService(ProxyService::class.java).create().get()
        // Robolectric's bindService on this component now hands back this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent()))
        // Held while binding and connecting: a task launched by the null before the bind runs only
        // after the connection is recorded, and must leave it.
        val running = AppHolder.coroutineContext[Job]!!.children.toSet()
        runBlocking { BackgroundServiceState.mutex.lock() }
        runBlocking { BackgroundServiceState.bind() }
        // Idling delivers onServiceConnected while the mutex is still held.
        shadowOf(Looper.getMainLooper()).idle()
        BackgroundServiceState.mutex.unlock()
        // Joining the new children after the unlock lets the held-back task finish before the
        // fields are checked.
        runBlocking { AppHolder.coroutineContext[Job]!!.children.filterNot(running::contains).toList().joinAll() }
        assertSame(service, BackgroundServiceState.service)
        assertTrue(BackgroundServiceState.connectedSince > 0)

        val lost = CountDownLatch(1)
        // The latch is released only for a lost-service event whose intent names this component.
        ServiceEvents.listener = ServiceEvents.Listener { config -> if (config.intent.component == component) lost.countDown() }
        // The system-side disconnect is simulated on the single recorded connection.
        shadowOf(app).boundServiceConnections.single().onServiceDisconnected(component)
        assertTrue(lost.await(5, TimeUnit.SECONDS))
        assertNull(BackgroundServiceState.service)
        assertNull(BackgroundServiceState.connection)
        // connectedSince returns to 0, the value meaning not connected.
        assertEquals(0L, BackgroundServiceState.connectedSince)
    }

    @Test
    fun aRefusedBindFails() {
        // Once the component is unbindable, bindService returns false. bind() then throws with the
        // message checked below.
        shadowOf(app).declareComponentUnbindable(component)
        val failure = runCatching { runBlocking { BackgroundServiceState.bind() } }.exceptionOrNull()
        assertEquals("bindService() failed", failure?.message)
    }
}
