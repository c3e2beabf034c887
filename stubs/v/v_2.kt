/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a camera's listeners (e). */
package v

class v_2(@JvmField val e: Iterable<h1_2>)
