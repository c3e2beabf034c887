package timing;

/** Stand-in for the camera pipe's clock (not served): the system's monotonic time. */
public final class Clock {
    public static final Clock DEFAULT = new Clock();

    public long nanos() {
        return System.nanoTime();
    }
}
