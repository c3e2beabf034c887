/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the completion handler of a still-capture submit; it forgets the submit once it is done. */
package m

import kotlinx.coroutines.Deferred

class y_2(private val control: r.y0_2, private val deferred: Deferred<*>, private val request: Any?, private val camera: r.i1_2) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        synchronized(control) { control.submitted.remove(deferred) }
    }
}
