package camera;

/** Stand-in for a CameraX config (not served). */
public interface ConfigSource {
}
