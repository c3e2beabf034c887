package app.auth

import android.util.Log
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import v3.StartRequest

/** Coordinates VPN service starts: one at a time, each behind the device-authority gate. */
class SessionRepository {
    private val mutex = Mutex()

    @JvmField
    var pendingJob: Any? = null

    /** The start requests being worked on. */
    val requestTracker = RequestTracker()

    class RequestTracker {
        private val requests = LinkedHashSet<StartRequest>()

        @Synchronized
        fun add(request: StartRequest) = requests.add(request)

        @Synchronized
        fun release(request: StartRequest) = requests.remove(request)
    }

    suspend fun processStartRequest(request: StartRequest): Boolean {
        requestTracker.add(request)
        try {
            return start(request)
        } finally {
            requestTracker.release(request)
        }
    }

    fun cleanUp() {
        pendingJob = null
    }

    /** Gets a grant, then starts the VPN with it; false when the gate or the system refuses. */
    suspend fun start(request: StartRequest?): Boolean = mutex.withLock {
        val grant = VpnController.instance.runGateStep("start", request?.toString()).getOrElse {
            Log.d("FlClash", it.message ?: "start denied")
            return false
        }
        pendingJob = grant
        VpnController.instance.startVpn(null)
    }

    /** Whether a start would pass the gate now. */
    suspend fun check(request: StartRequest?): Boolean = query() && request != null

    suspend fun query(): Boolean = AuthManager.resolveSession() != null

    suspend fun poll() = VpnController.instance.runWorkerStep()

    suspend fun fetchPermit(): NativeAuthorizationGrant? = AuthManager.resolveSession()

    suspend fun renewPermit() = VpnController.instance.runRenewStep()

    suspend fun syncPermit(): NativeAuthorizationGrant? = mutex.withLock { AuthManager.resolveSession() }

    suspend fun updatePermit(): NativeAuthorizationGrant? = mutex.withLock { AuthManager.authorize() }

    /** Binds a start to the current session, or to none when there is no grant. */
    suspend fun bind(request: StartRequest?): Boolean = request != null && start(request)

    companion object {
        @JvmStatic
        suspend fun bind(owner: SessionRepository, request: StartRequest?): Boolean = owner.bind(request)

        @JvmStatic
        suspend fun check(owner: SessionRepository, request: StartRequest?): Boolean = owner.check(request)
    }
}
