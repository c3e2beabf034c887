package qa;

/** Kotlin's error(): throws IllegalStateException with the message. */
public final class f {
    private f() {
    }

    public static void g(String message) {
        throw new IllegalStateException(message);
    }
}
