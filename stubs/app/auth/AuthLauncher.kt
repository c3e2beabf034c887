/* Stand-in for a CameraX camera2-pipe resource that FinalizeTask kind 1 releases after a delay (not served). */
package app.auth

class AuthLauncher {
    var releasedAt: Long? = null
        private set

    fun release(time: Long) {
        releasedAt = time
    }
}
