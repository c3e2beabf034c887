package camera.pipe;

/** How a camera id is printed. */
public final class ScopeList {
    private ScopeList() {
    }

    public static String describe(String cameraId) {
        return "CameraId-" + cameraId;
    }
}
