package g7;

/** Kotlin's require/requireNotNull failure: throws IllegalArgumentException with the message. */
public final class c_2 {
    private c_2() {
    }

    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }
}
