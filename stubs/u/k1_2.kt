/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a stream id. */
package u

data class k1_2(val value: Int)
