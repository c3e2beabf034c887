package b0;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: a use case and its attached session config. */
public final class k2_2 {
    public final h0.d2_2 o_3;

    public k2_2(h0.d2_2 sessionConfig) {
        this.o_3 = sessionConfig;
    }
}
