/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a camera handle; o() closes it. */
package v

class d2_2 {
    var closed = false
        private set

    fun o() {
        closed = true
    }
}
