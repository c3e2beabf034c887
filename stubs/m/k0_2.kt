/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the session config adapter of a set of use cases; it records the surfaces reported invalid. */
package m

import h0.c2_2
import h0.d2_2
import h0.x0_2

class k0_2(useCases: Set<*>, @JvmField val reportInvalid: Boolean) {
    @JvmField
    val e: Lazy<c2_2> = lazy { c2_2().also { builder -> useCases.forEach { (it as? b0.k2_2)?.let { useCase -> builder.a(useCase.o_3) } } } }

    @JvmField
    val f: Lazy<d2_2> = lazy { e.value.b().config }

    val invalidSurfaces = ArrayList<x0_2>()

    fun a(surface: Any?) {
        if (reportInvalid && surface is x0_2) invalidSurfaces.add(surface)
    }
}
