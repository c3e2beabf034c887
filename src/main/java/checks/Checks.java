package checks;

/** A failed argument check: throws IllegalArgumentException. */
public final class Checks {
    private Checks() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
