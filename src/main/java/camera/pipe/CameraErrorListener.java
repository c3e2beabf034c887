package camera.pipe;

/** What a camera graph reports its errors to. */
public interface AuthorityException {
    void onError(String cameraId, Throwable error);
}
