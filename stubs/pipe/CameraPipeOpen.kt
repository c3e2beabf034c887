/*
 * Stand-ins for CameraX camera2-pipe's camera opening (not served): the opener, its options, the
 * camera's state flow (unopened, then open with its device, or closed) and the handle ClashTask
 * kind 7 answers.
 */
package pipe

import kotlinx.coroutines.flow.StateFlow

class CameraOpenOptions

object CameraStateUnopened

class CameraStateOpen(val device: Any)

object CameraStateClosed

/** An opened camera and the flow of its state. */
class OpenedCamera(val state: StateFlow<Any>)

class OpenResult(val camera: OpenedCamera?)

fun interface CameraOpener {
    fun openCamera(cameraId: String, options: CameraOpenOptions, onClosed: () -> Unit): OpenResult
}

data class CameraHandle(val device: Any?, val camera: OpenedCamera?)
