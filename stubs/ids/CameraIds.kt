/* Stand-in for CameraX camera2-pipe's camera id names (not served). */
package ids

object CameraIds {
    fun describe(cameraId: String): String = camera.pipe.ScopeList.describe(cameraId)
}
