/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a camera job; a(cause) cancels it. */
package v

class p3 {
    var cancelled = false
        private set

    fun a(cause: Throwable?) {
        cancelled = true
    }
}
