package checks;

/** A failed argument check: throws IllegalArgumentException, with the message where one is given. */
public final class Checks {
    private Checks() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
