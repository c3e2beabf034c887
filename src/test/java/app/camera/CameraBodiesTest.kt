/*
 * Runs camera coroutine bodies directly under Robolectric and checks what they produce.
 * ClashTask(7, ...) opens a camera through a given opener and gives a CameraHandle that carries
 * the device only when the opener's state flow is open. A refresh lambda, run inside a
 * CallbackToFutureAdapter future, must complete with the ids of the cameras added to the shadow
 * CameraManager. Two CameraSuspendTask calls on the same control object are checked to fill and
 * then empty its e collection.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.dispatch.DispatchingSuspendLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import pipe.CameraHandle
import pipe.CameraOpenOptions
import pipe.CameraOpener
import pipe.CameraStateClosed
import pipe.CameraStateOpen
import pipe.OpenResult
import pipe.OpenedCamera

@RunWith(RobolectricTestRunner::class)
class CameraBodiesTest {
    /**
     * Builds the task, invokes it in the blocking scope and casts the result to CameraHandle.
     */
    private fun open(opener: CameraOpener): CameraHandle =
        runBlocking { ClashTask(7, null, opener, "0", CameraOpenOptions())(this) as CameraHandle }

    @Test
    fun openingACameraGivesItsDeviceOnlyWhenItOpens() {
        val device = Any()
        val opened = OpenedCamera(MutableStateFlow(CameraStateOpen(device)))
        assertEquals(CameraHandle(device, opened), open { _, _, _ -> OpenResult(opened) })
        // A flow already in the closed state and a null open result both give an empty handle.
        assertEquals(CameraHandle(null, null), open { _, _, _ -> OpenResult(OpenedCamera(MutableStateFlow(CameraStateClosed))) })
        assertEquals(CameraHandle(null, null), open { _, _, _ -> OpenResult(null) })
    }

    @Test
    fun thePresenceRefreshListsTheCamerasOfTheCameraManager() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics())
        val source = m.h0_2(manager)
        // The refresh runs synchronously inside the callback, so the completer is set before
        // getFuture returns and future.get() does not wait; the returned string is only the
        // future's tag.
        val future = CallbackToFutureAdapter.getFuture<Any?> { completer ->
            @Suppress("UNCHECKED_CAST")
            val refresh = DispatchingSuspendLambda(source, completer, null, 1) as suspend (Any?) -> Any?
            runBlocking { refresh(null) }
            "refresh"
        }
        // The list is compared in order, so the ids come back in the order the cameras were added.
        assertEquals(listOf(b0.s_2("0"), b0.s_2("1")), future.get())
        assertSame(future.get(), source.cameras)
        assertNull(source.failure)
    }

    @Test
    fun aStillCaptureRetryWithTheSameCameraIsQueuedAndDrainedOnceItOpens() = runBlocking {
        val camera = r.i1_2()
        val control = r.y0_2(camera)
        // The first call, given the camera, leaves one null element in control.e; the second call,
        // without it, leaves e empty.
        CameraSuspendTask(control, camera, null)(null)
        assertEquals(listOf(null), control.e.toList())
        CameraSuspendTask(control)(null)
        assertEquals(0, control.e.size)
    }
}
