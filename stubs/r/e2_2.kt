/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the use-case surface manager; it waits for the surfaces and keeps the configured ones. */
package r

import android.view.Surface
import h0.w0_2
import h0.x0_2
import kotlinx.coroutines.withTimeout

class e2_2(@JvmField val c: SurfaceSetup) {
    /** Where configured surfaces are told to the graph. */
    fun interface SurfaceSetup {
        fun c(streamId: u.k1_2, surface: x0_2, builder: y.b_2)
    }

    @JvmField
    val e = Any()

    @JvmField
    var h: Map<Surface, x0_2> = emptyMap()

    var configured = 0

    companion object {
        /** The surfaces of the deferrable surfaces, in order; a closed one fails the whole wait. */
        @JvmStatic
        suspend fun a(manager: e2_2, surfaces: List<x0_2>, timeoutMillis: Long): List<Surface?> = withTimeout(timeoutMillis) {
            surfaces.map { it.surface ?: throw w0_2("Surface closed", it) }
        }

        @JvmStatic
        fun b(manager: e2_2) {
            manager.configured++
        }
    }
}
