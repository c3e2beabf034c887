package camera.pipe;

/** How a camera id is printed. */
public final class CameraIds {
    private CameraIds() {
    }

    public static String describe(String cameraId) {
        return "CameraId-" + cameraId;
    }
}
