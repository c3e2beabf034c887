package helpers;

/** Shared pieces of the generated hashCode and toString bodies. */
public final class Outlines {
    private Outlines() {
    }

    /** One step of a hash: (hash + the field's hash) * multiplier. */
    public static int hashAdd(Object field, int hash, int multiplier) {
        return (hash + field.hashCode()) * multiplier;
    }

    public static String finishString(StringBuilder builder, String label, Object value, String end) {
        return builder.append(label).append(value).append(end).toString();
    }
}
