package app.camera

import app.auth.AuthManager
import app.dispatch.DispatchingSuspendLambda
import h9.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppHolder

/**
 * A task posted to the main looper; kind 16 answers [value] on the method-channel result [target],
 * kind 6 releases the cached engine once no host, configuration change or service needs it, and
 * kind 7 tells the screens that the device's session was wiped.
 */
@Suppress("UNCHECKED_CAST")
class MainThreadTask(private val kind: Int, private val target: Any?, private val value: Any?) : Runnable {
    constructor(kind: Int) : this(kind, null, null)

    override fun run() {
        when (kind) {
            16 -> (target as p_2).a(value)
            6 -> {
                val registry = AuthManager.cache
                val engine = registry.attachedEngine
                if (engine != null && registry.hosts.isEmpty() && !registry.restarting && !registry.running) {
                    AuthManager.logDebug("[XTD-ENGINE] event=destroy engine=" + System.identityHashCode(engine))
                    engine.destroy()
                    registry.attachedEngine = null
                }
            }
            7 -> (AuthManager.cache.attachedEngine?.d?.c?.get(bridge.EventPlugin::class.java) as bridge.EventPlugin?)
                ?.takeIf { it.channel != null }
                ?.let { DispatchingSuspendLambda(it, "device_revoked", null, 22) as suspend (CoroutineScope) -> Any? }
                ?.let { send -> AppHolder.launch(Dispatchers.Main) { send(this) } }
        }
    }
}
