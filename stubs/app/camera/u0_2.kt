/*
 * Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the 3A control of a use-case camera: its camera metadata (a.b), lock (d), request control (e),
 * pending updates (f), latest request id (g) and the AE/AF settings and overrides (h..l).
 */
package app.camera

class u0_2(@JvmField val a: Metadata, @JvmField var e: i1_2?) {
    /** The camera metadata holder. */
    class Metadata(@JvmField val b: app.core.ed.Meta)

    @JvmField val d = Any()
    @JvmField val f = ArrayList<Any>()
    @JvmField var g = 0L
    @JvmField var h = 0
    @JvmField var i = 1
    @JvmField var j = false
    @JvmField var k: Int? = null
    @JvmField var l: Int? = null
    var updates = 0
        private set
    var failure: Throwable? = null
        private set

    fun c(error: Throwable) {
        failure = error
    }

    /** The AE mode for a flash setting: an override wins; 1 (on) unless the flash asks for auto (2, or 3 with torch). */
    fun d(setting: Int, torch: Boolean, override: Int?): Int = override ?: when (setting) {
        0 -> if (torch) 1 else 2
        1 -> 3
        else -> 1
    }

    fun f() {
        updates++
    }
}
