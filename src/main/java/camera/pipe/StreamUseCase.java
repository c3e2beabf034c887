package camera.pipe;

/** The stream use case of an output, as the camera's value. */
public final class StreamUseCase {
    public final long value;

    public StreamUseCase(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StreamUseCase && ((StreamUseCase) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "StreamUseCase(value=" + value + ")";
    }
}
