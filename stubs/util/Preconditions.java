package util;

/** Stand-in for Guava's Preconditions.checkState (library code merged into the tree); the same check as support.Checks. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void check(String message, boolean condition) {
        support.Checks.checkState(message, condition);
    }
}
