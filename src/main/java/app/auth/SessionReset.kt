package app.auth

import kotlinx.coroutines.launch
import state.AppHolder

/** After the device was removed: the VPN stops, and the core's command gate starts over. */
object SessionReset {
    @JvmStatic
    fun run() {
        AuthManager.service.reset()
        AppHolder.launch { VpnController.instance.stop() }
    }
}
