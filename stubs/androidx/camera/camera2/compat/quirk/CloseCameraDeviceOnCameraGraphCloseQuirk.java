package androidx.camera.camera2.compat.quirk;

/** Stand-in for CameraX's CloseCameraDeviceOnCameraGraphCloseQuirk (not served). */
public final class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
