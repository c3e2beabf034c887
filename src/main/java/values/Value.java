package values;

/** A value that may wrap another. */
public interface Value {
}
