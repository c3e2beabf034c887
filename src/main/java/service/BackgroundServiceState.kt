package service

import binding.ServiceLifecycle
import kotlinx.coroutines.sync.Mutex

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
}
