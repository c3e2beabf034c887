/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: one listener of a camera's state. */
package v

class h1_2 : d_2()
