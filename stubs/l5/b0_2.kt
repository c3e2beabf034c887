/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the camera pipe's log switches, as Android's log levels give them. */
package l5

import android.util.Log

object b0_2 {
    @JvmStatic
    fun e(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)

    @JvmStatic
    fun g(): Boolean = Log.isLoggable("CXCP", Log.INFO)

    @JvmStatic
    fun i(): Boolean = Log.isLoggable("CXCP", Log.WARN)
}
