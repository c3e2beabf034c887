/*
 * Stand-ins for the CameraX camera2-pipe integration (not served) that the camera bodies merged
 * into ClashTask and StatusProbe call: the request control (i1_2 in DispatchingSuspendLambda), the
 * state updater and the camera controller. Each keeps what it is given and completes at once.
 */
package app.camera

import config.OptionPriority
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** The kind of parameters a request sets. */
enum class ParameterType {
    DEFAULT,
    REPEATING,
}

/** The camera's request control: the parameters set on it, and the captures issued. */
open class i1_2 {
    val parameters = LinkedHashMap<Any, Any>()
    val captures = ArrayList<List<Any>>()

    fun setParametersAsync(values: Map<Any, Any>, type: ParameterType, priority: OptionPriority): Deferred<Unit> {
        parameters.clear()
        parameters.putAll(values)
        return CompletableDeferred(Unit)
    }

    fun addParametersAsync(values: Map<Any, Any>, type: ParameterType, priority: OptionPriority): Deferred<Unit> {
        parameters.putAll(values)
        return CompletableDeferred(Unit)
    }

    fun issueCaptureAsync(requests: List<Any>, captureModes: List<Any>, flashModes: List<Any>): Deferred<List<Any>> {
        captures.add(requests)
        return CompletableDeferred(requests)
    }
}

/** What handles a use case's camera requests. */
class CameraRequestHandler(val requestControl: i1_2)

/** Submits parameters to the camera's state. */
class CameraStateUpdater(private val control: i1_2) {
    fun submitParameters(type: ParameterType, values: Map<Any, Any>, priority: OptionPriority): Deferred<Unit> =
        control.setParametersAsync(values, type, priority)
}

/** The camera controller: its capture session. */
class CameraController(val session: Session) {
    /** The session's enabled features, by name. */
    class Session {
        val enabled = LinkedHashSet<String>()

        fun updateAsync(features: LinkedHashSet<String>, enable: Boolean): Deferred<Unit> {
            if (enable) enabled.addAll(features) else enabled.removeAll(features)
            return CompletableDeferred(Unit)
        }
    }
}
