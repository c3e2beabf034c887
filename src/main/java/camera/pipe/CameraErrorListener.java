package camera.pipe;

/** What a camera graph reports its errors to. */
public interface CameraErrorListener {
    void onError(String cameraId, Throwable error);
}
