/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a camera state change; a is the new state. */
package u

class c_2(@JvmField val a: Any?)
