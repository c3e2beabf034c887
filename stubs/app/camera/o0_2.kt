/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the owner of the frame-rate check over a list of use cases. */
package app.camera

class o0_2
