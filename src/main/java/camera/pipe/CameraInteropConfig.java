package camera.pipe;

/** The camera interop settings of a pipe; no options are set. */
public final class CameraInteropConfig {
}
