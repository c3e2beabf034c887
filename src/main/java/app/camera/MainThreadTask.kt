package app.camera

import h9.p_2

/** A task posted to the main looper; kind 16 answers [value] on the method-channel result [target]. */
class MainThreadTask(private val kind: Int, private val target: Any?, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as p_2).a(value)
        }
    }
}
