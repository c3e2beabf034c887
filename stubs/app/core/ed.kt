/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: what a camera's metadata supports: its AF modes (b), AWB modes (c) and the AE mode to use (d). */
package app.core

object ed {
    /** The metadata's supported modes. */
    class Meta(val afModes: Set<Int>, val awbModes: Set<Int>, val aeModes: Set<Int>)

    @JvmStatic
    fun b(meta: Meta): Collection<Int> = meta.afModes

    @JvmStatic
    fun c(meta: Meta): Collection<Int> = meta.awbModes

    /** The requested AE mode when supported, else on (1), else off (0). */
    @JvmStatic
    fun d(meta: Meta, mode: Int): Int = if (mode in meta.aeModes) mode else if (1 in meta.aeModes) 1 else 0
}
