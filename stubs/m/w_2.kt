/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the completion handler of a parameter update; kind 4 completes the requests that waited for it. */
package m

import kotlinx.coroutines.CompletableDeferred

class w_2(private val kind: Int, private val pending: Any?, private val owner: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 4) {
            (pending as List<*>).forEach { waiter ->
                @Suppress("UNCHECKED_CAST")
                (waiter as? CompletableDeferred<Unit>)?.let { if (cause == null) it.complete(Unit) else it.completeExceptionally(cause) }
            }
        }
    }
}
