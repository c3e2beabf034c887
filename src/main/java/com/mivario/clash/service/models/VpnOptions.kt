package com.mivario.clash.service.models

import android.content.Intent
import android.net.VpnService
import app.auth.VpnController
import common.Actions
import control.ServiceController
import kotlinx.coroutines.launch
import state.AppHolder
import state.VpnEvent

/** The VPN service: runs the core's listener while it lives, and tells the app of system events. */
class VpnOptions : VpnService() {
    companion object {
        @JvmField
        @Volatile
        var active: VpnOptions? = null
    }

    private val controller = ServiceController(this)

    @Volatile
    var running = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An always-on start comes from the system with this action; the app decides whether to start.
        if (intent?.action == SERVICE_INTERFACE) {
            send(VpnEvent.VPN_START_REQUESTED)
            return START_NOT_STICKY
        }
        active = this
        controller.launch()
        running = true
        AppHolder.launch { VpnController.instance.runWorkerStep() }
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        send(VpnEvent.VPN_REVOKED)
        super.onRevoke()
    }

    override fun onDestroy() {
        running = false
        if (active === this) active = null
        controller.shutdown()
        super.onDestroy()
    }

    private fun send(event: VpnEvent) {
        sendBroadcast(Intent(Actions.eventName(event)).setPackage(packageName))
    }
}
