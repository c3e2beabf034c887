package camera.pipe;

/** The configuration of one camera graph: the camera it opens. */
public final class CoreCommandSender {
    public final String cameraId;

    public CoreCommandSender(String cameraId) {
        this.cameraId = cameraId;
    }
}
