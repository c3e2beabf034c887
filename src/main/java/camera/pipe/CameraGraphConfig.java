package camera.pipe;

/** The configuration of one camera graph: the camera it opens. */
public final class CameraGraphConfig {
    public final String cameraId;

    public CameraGraphConfig(String cameraId) {
        this.cameraId = cameraId;
    }
}
