/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a use-case camera; h() tells whether it is open. */
package r

class i1_2(@Volatile var open: Boolean = true) {
    fun h(): Boolean = open
}
