package encoding;

/** Where a ValueEncoder writes its fields. */
public interface EncodingContext {
}
