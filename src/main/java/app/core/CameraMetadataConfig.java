package app.core;

/** How the pipe reads camera metadata; the mode is its only setting. */
public final class CameraMetadataConfig {
    public final int mode;

    public CameraMetadataConfig(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraMetadataConfig && ((CameraMetadataConfig) other).mode == mode;
    }

    @Override
    public int hashCode() {
        return mode;
    }
}
