package v;

/** Stand-in for a CameraX camera2-pipe camera state (not served): the base of a camera's states. */
public abstract class k1_2 {
}
