package builders;

/** The end of a generated toString body. */
public final class TextOutlines {
    private TextOutlines() {
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }
}
