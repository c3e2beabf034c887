package app.auth

import kotlinx.coroutines.delay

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
        0 -> CoreHolder.statusFlow.X.k(StatusCollector)
        3 -> {
            // Toggles: stops a running controller, otherwise starts it.
            if (CoreHolder.controller.state.current.get().running) {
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
