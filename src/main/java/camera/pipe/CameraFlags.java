package camera.pipe;

/** The pipe's feature flags; none is set, so all flag sets are equal. */
public final class CameraFlags {
    @Override
    public boolean equals(Object other) {
        return other instanceof CameraFlags;
    }

    @Override
    public int hashCode() {
        return CameraFlags.class.hashCode();
    }
}
