package v;

/** Stand-in for a CameraX camera2-pipe camera state (not served): the camera is closed. */
public final class l1_2 extends k1_2 {
}
