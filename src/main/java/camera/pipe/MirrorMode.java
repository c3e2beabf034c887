package camera.pipe;

/** The mirror mode of an output, as the camera's value. */
public final class MirrorMode {
    public final int value;

    public MirrorMode(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MirrorMode && ((MirrorMode) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "MirrorMode(value=" + value + ")";
    }
}
