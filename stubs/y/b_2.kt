/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a graph builder; f assigns a surface to a stream. */
package y

import android.view.Surface

class b_2 {
    val surfaces = LinkedHashMap<u.k1_2, Surface?>()

    fun f(streamId: u.k1_2, surface: Surface?) {
        surfaces[streamId] = surface
    }
}
