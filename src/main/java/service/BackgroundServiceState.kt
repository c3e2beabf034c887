package service

import android.content.Intent
import android.os.SystemClock
import app.camera.CameraSuspendTask
import app.dispatch.DispatchingSuspendLambda
import binding.ServiceLifecycle
import com.mivario.clash.service.ProxyService
import common.ServiceConfig
import core.ServiceConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import state.AppHolder

/** The app's connection to its background service, guarded by [mutex]. */
object BackgroundServiceState {
    val mutex = Mutex()

    /** The connection the service is bound through, while it is. */
    var connection: Any? = null

    /** The bound service, while connected. */
    var service: ServiceLifecycle? = null

    /** When the connection was made (elapsed time), 0 while not connected. */
    var connectedSince = 0L

    fun clearSession() {
        service = null
        connection = null
    }

    /**
     * Binds ProxyService (DispatchingSuspendLambda kind 10): once connected, the connection, the
     * service and the time are recorded; a lost connection is cleared by CameraSuspendTask kind 4
     * (the null reported before the bind is not a lost connection).
     */
    suspend fun bind() {
        val config = ServiceConfig(Intent(AppHolder.application(), ProxyService::class.java))
        lateinit var connector: ServiceConnector
        connector = ServiceConnector(config.intent) { bound ->
            if (bound is ServiceLifecycle) {
                connection = connector
                service = bound
                connectedSince = SystemClock.elapsedRealtime()
            } else if (connection === connector) {
                AppHolder.launch { CameraSuspendTask(config, connector, "connection lost", null, 4)(null) }
            }
            Unit
        }
        @Suppress("UNCHECKED_CAST")
        val bindStep = DispatchingSuspendLambda(connector, connector, null, 10) as suspend (CoroutineScope) -> Any?
        bindStep(AppHolder)
    }
}
