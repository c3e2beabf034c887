/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: a still-capture request. */
package r

class v0_2
