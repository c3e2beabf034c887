package b0;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: an operation the camera could not carry out. */
public final class n_2 extends Exception {
    public n_2(String message, int code) {
        super(message);
    }
}
