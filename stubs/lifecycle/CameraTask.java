package lifecycle;

/** Stand-in for a CameraX lifecycle task (not served). */
public interface CameraTask {
}
