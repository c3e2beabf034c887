/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a camera-state listener; x takes the new state. */
package v

open class d_2 {
    val states = ArrayList<Any?>()

    fun x(state: Any?) {
        states.add(state)
    }
}
