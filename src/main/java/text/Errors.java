package text;

/** A failed state check: throws IllegalStateException with the message. */
public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
