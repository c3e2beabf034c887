package v;

/** Stand-in for a CameraX camera2-pipe camera state (not served): the camera is closing. */
public final class m1_2 extends k1_2 {
}
