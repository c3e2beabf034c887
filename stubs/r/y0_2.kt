/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the still-capture request control: its camera (d), lock (c), queue of waiting requests (e). */
package r

import java.util.LinkedList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

class y0_2(@JvmField var d: i1_2?) {
    @JvmField
    val c = Mutex()

    @JvmField
    val e = LinkedList<v0_2?>()

    val submitted = ArrayList<Deferred<*>>()

    companion object {
        /** Submits the request to the camera. */
        @JvmStatic
        fun b(control: y0_2, request: v0_2?, camera: i1_2): Deferred<Unit> {
            val deferred = CompletableDeferred(Unit)
            synchronized(control) { control.submitted.add(deferred) }
            return deferred
        }
    }
}
