package h0;

/** Stand-in for a CameraX camera2-pipe integration type (not served), with the members the camera bodies merged into the tree call: a capture config; c is its template (-1 for none). */
public final class s0_2 {
    public final Integer c;

    public s0_2(Integer template) {
        this.c = template;
    }
}
