package util;

/** Stand-in for Guava's Preconditions.checkState (library code merged into the tree). */
public final class Preconditions {
    private Preconditions() {
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
