/* Stand-in for a CameraX camera2-pipe type (not served), with the members the camera bodies merged into the tree call: the camera's metadata by key; d gives the value under a key. */
package v

class b1(private val values: Map<String, Any?>) {
    fun d(key: String): Any? = values[key]
}
