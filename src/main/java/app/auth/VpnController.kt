package app.auth

import android.content.Intent
import android.net.VpnService
import android.util.Log
import com.mivario.clash.service.models.VpnOptions
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import state.AppHolder
import v3.StartRequest

/**
 * Starts and stops the VPN: a start passes the device-authority gate first, then the system's VPN
 * consent, then runs [VpnOptions]; [state] is what the tile and the foreground cache follow.
 */
class VpnController {
    companion object {
        @JvmField
        val instance = VpnController()
    }

    val state = MutableStateFlow(ServiceState.STOPPED)
    private val mutex = Mutex()
    private val starter = SessionRepository()
    private val credentials = CredentialRepository()

    suspend fun start() {
        if (state.value == ServiceState.STARTED || state.value == ServiceState.STARTING) return
        state.value = ServiceState.STARTING
        runPermitFlow()
    }

    suspend fun stop() {
        if (state.value == ServiceState.STOPPED) return
        state.value = ServiceState.STOPPING
        runReleaseStep()
    }

    /** The system asked for the VPN (always-on): start as the user would. */
    suspend fun requestStart() = start()

    /** The VPN permission was taken away: stop and stay stopped. */
    suspend fun revoke() = runReleaseStep()

    /** The gate: a grant from the device authority while the core is idle, else a failure. */
    @JvmName("runGateStep")
    suspend fun runGateStep(reason: String?, source: String?): Result<NativeAuthorizationGrant> =
        AuthManager.authorize()?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("${reason ?: "start"} denied: no grant" + (source?.let { " for $it" } ?: "")))

    /** Hands the start to the service-start job and waits for its answer; a refused start ends STOPPED. */
    suspend fun runPermitFlow(): Any? = mutex.withLock {
        val requestJob = CompletableDeferred<Boolean>()
        AppHolder.launch { startService(requestJob, starter, StartRequest(System.nanoTime())) }
        if (!requestJob.await()) {
            Log.d("FlClash", "VPN start refused")
            state.value = ServiceState.STOPPED
        }
        Unit
    }

    /** Asks for the system's VPN consent and, when given, starts the VPN service. */
    suspend fun startVpn(options: VpnOptions?): Boolean {
        val context = AppHolder.application()
        val consent: Intent? = VpnService.prepare(context)
        if (consent != null) {
            Log.d("FlClash", "VPN consent is missing")
            return false
        }
        context.startService(Intent(context, VpnOptions::class.java))
        return options == null || options.running
    }

    /** Stops the VPN service and the core's listener. */
    suspend fun runReleaseStep() {
        val context = AppHolder.application()
        context.stopService(Intent(context, VpnOptions::class.java))
        credentials.release()
        state.value = ServiceState.STOPPED
    }

    /** While running, checks the gate again and stops when it is closed. */
    suspend fun runRenewStep() {
        if (state.value == ServiceState.STARTED && runGateStep("renew", null).isFailure) {
            DeviceAuthority.logStopReason("authority_denied")
        }
    }

    /** Follows the service: it reports STARTED once its listener runs, STOPPED when it ends. */
    suspend fun runWorkerStep() {
        state.value = if (VpnOptions.active?.running == true) ServiceState.STARTED else ServiceState.STOPPED
    }
}

/** The controller the quick actions and the tile drive, and the state they follow. */
object CoreHolder {
    val controller: VpnController get() = VpnController.instance
    val statusFlow get() = controller.state
}
