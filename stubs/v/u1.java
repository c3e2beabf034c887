package v;

/** Stand-in for a CameraX camera2-pipe camera state (not served): the camera is not opened yet; a is the one instance. */
public final class u1 extends k1_2 {
    public static final u1 a = new u1();

    private u1() {
    }
}
