/*
 * Drives the VPN controller through every outside entry point: quick-action activity intents, the
 * quick-settings tile, the VPN service's always-on start and revoke, and the service broadcast
 * receiver. A test of a broadcast whose timeout fires before its work ends is also included. The
 * controller is a process-wide singleton, and tests set its state directly to set up each case.
 * settle() pumps the main looper until that state leaves STARTING and STOPPING.
 */
package com.mivario.clash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.service.quicksettings.Tile
import app.auth.AuthManager
import app.auth.ServiceState
import app.auth.VpnController
import app.camera.ClashTask
import com.mivario.clash.service.models.VpnOptions
import common.Actions
import jobs.TimeoutTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import receiver.PendingBroadcast
import start.QsHost
import state.Action
import state.VpnEvent

@RunWith(RobolectricTestRunner::class)
class VpnControlTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The controller is shared across tests, so each test sets the state it needs rather than
     * assuming a fresh one.
     */
    private val controller = VpnController.instance

    /**
     * settle() runs up to 400 rounds of 25 ms, about 10 s. It never returns before round 4, so
     * posted work gets at least four sleeps to run. On timeout it returns whatever state is
     * current.
     */
    private fun settle(): ServiceState {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = controller.state.value
            if (it > 3 && state != ServiceState.STARTING && state != ServiceState.STOPPING) return state
            Thread.sleep(25)
        }
        return controller.state.value
    }

    /**
     * Counts log entries under the app's log tag whose message is exactly the refusal text, so a
     * test can compare before and after.
     */
    private fun refusals() = ShadowLog.getLogsForTag("FlClash").count { it.msg == "VPN start refused" }

    @Test
    fun quickActionsReachTheControllerAndAStartWithoutAGrantIsRefused() {
        val before = refusals()
        // No VPN permission has been granted, so the START action is refused. The controller ends
        // STOPPED and exactly one more refusal is logged.
        Robolectric.buildActivity(QuickActionActivity::class.java, Intent(Actions.actionName(Action.START))).setup()
        assertEquals(ServiceState.STOPPED, settle())
        assertEquals(before + 1, refusals())
        // The state is forced to STARTED so that STOP has something to stop.
        controller.state.value = ServiceState.STARTED
        Robolectric.buildActivity(QuickActionActivity::class.java, Intent(Actions.actionName(Action.STOP))).setup()
        assertEquals(ServiceState.STOPPED, settle())
    }

    @Test
    fun theTileTogglesAndShowsTheState() {
        val host = QsHost()
        // The QsHost bind intent gives the tile service a host that hands out its Tile and runs
        // its activity starts.
        val bind = host.bindIntent(Intent(app, TileService::class.java))
        val tile = Robolectric.buildService(TileService::class.java, bind).create().bind().get()
        tile.onStartListening()
        controller.state.value = ServiceState.STARTED
        settle()
        // After the state settles, the tile shows it as active.
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)

        // The click does not change the state by itself. It starts an activity carrying the TOGGLE
        // action, which the test then runs as the system would.
        tile.onClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Actions.actionName(Action.TOGGLE), started.action)
        Robolectric.buildActivity(QuickActionActivity::class.java, started).setup()
        assertEquals(ServiceState.STOPPED, settle())
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        tile.onStopListening()
    }

    @Test
    fun theVpnServiceReportsAnAlwaysOnStartAndARevokeAndTheReceiverStopsTheVpn() {
        // Building the service with the VpnService interface intent and calling startCommand makes
        // it broadcast VPN_START_REQUESTED.
        val service = Robolectric.buildService(VpnOptions::class.java, Intent(android.net.VpnService.SERVICE_INTERFACE)).create().startCommand(0, 1).get()
        assertEquals(Actions.eventName(VpnEvent.VPN_START_REQUESTED), shadowOf(app).broadcastIntents.last().action)
        controller.state.value = ServiceState.STARTED
        // onRevoke broadcasts VPN_REVOKED limited to the app's own package.
        service.onRevoke()
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals(Actions.eventName(VpnEvent.VPN_REVOKED), sent.action)
        assertEquals(app.packageName, sent.`package`)

        // Sending that intent again delivers it to the app's receiver, which stops the VPN.
        app.sendBroadcast(sent)
        assertEquals(ServiceState.STOPPED, settle())
    }

    /**
     * Keeps the PendingResult from goAsync() so the test can hand an unfinished broadcast to the
     * task under test.
     */
    private class Capture : BroadcastReceiver() {
        var pending: PendingResult? = null

        override fun onReceive(context: Context, intent: Intent) {
            pending = goAsync()
        }
    }

    @Test
    fun aBroadcastIsFinishedOnceWhenItsTimeoutFiresFirst() = runBlocking {
        val capture = Capture()
        app.registerReceiver(capture, IntentFilter("capture"), Context.RECEIVER_NOT_EXPORTED)
        app.sendBroadcast(Intent("capture").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // The captured PendingResult is wrapped once and shared by the timeout and the task, so
        // both act on the same broadcast.
        val pending = PendingBroadcast(capture.pending!!)
        val action = Actions.eventName(VpnEvent.VPN_START_REQUESTED)
        val timeout = TimeoutTask(17, pending, action)
        // After a reset the start waits for the core, so the timeout comes first.
        controller.state.value = ServiceState.STOPPED
        AuthManager.service.disposed.set(false)
        AuthManager.service.reset()
        // ClashTask runs on the Default dispatcher and is invoked with the coroutine scope, so it
        // can wait on the core while the test thread fires the timeout.
        val work = async(Dispatchers.Default) { ClashTask(ServiceBroadcastReceiver(), action, timeout, pending, null, 4)(this) }
        // The timeout is run by hand before the core answers, and it logs the timed-out message
        // for the action.
        timeout.run()
        assertTrue(ShadowLog.getLogsForTag("FlClash").any { it.msg == "Timed out handling service broadcast $action" })
        // Starting the listener through the core bridge releases the start that was waiting, so
        // the task can complete.
        core.Services.coreBridge().startListener("""{"method":"startListener"}""")
        work.await()
        // After both the timeout and the task have run, the broadcast's PendingResult reports
        // finished.
        assertTrue(shadowOf(capture.pending).future.isDone)
    }
}
