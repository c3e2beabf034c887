package strings;

/** Appends a prefix and a number to a builder and returns the text. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(int number, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(number).toString();
    }
}
