package camera;

/** Stand-in for CameraX's delegating config (not served): gives its delegate. */
public interface ResultCallback {
    ConfigSource getDelegate();
}
