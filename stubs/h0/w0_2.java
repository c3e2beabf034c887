package h0;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: a deferrable surface that was closed; X is that surface. */
public final class w0_2 extends Exception {
    public final x0_2 X;

    public w0_2(String message, x0_2 surface) {
        super(message);
        this.X = surface;
    }
}
