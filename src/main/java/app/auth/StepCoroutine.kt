package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Runs the core action selected by [variant]; any other variant reports whether [value] is positive. */
internal suspend fun stepCoroutine(
    variant: Int,
    value: Int,
): Any =
    when (variant) {
        // Variant 2 stops and 1 starts the controller; both return Unit.
        2 -> {
            CoreHolder.controller.stop()
            Unit
        }
        1 -> {
            CoreHolder.controller.start()
            Unit
        }
        0 -> CoreHolder.statusFlow.collect(ForegroundStateCallback.INSTANCE)
        3 -> {
            // Toggles: stops a running controller, otherwise starts it.
            if (CoreHolder.controller.state.value != ServiceState.STOPPED) {
                CoreHolder.controller.stop()
            } else {
                CoreHolder.controller.start()
            }
            Unit
        }

        // Only suspends for three seconds.
        4 -> delay(3000L)
        else -> value > 0
    }

/** The Java form of [stepCoroutine]: (value, completion, variant), launched as a suspend block. */
class StepCoroutine(private val value: Int, completion: Continuation<*>?, private val variant: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = stepCoroutine(variant, value)
}
