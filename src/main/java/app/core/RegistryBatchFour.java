package app.core;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import util.Helpers;

/**
 * Encoder with tag properties 1 to 4.
 */
public final class RegistryBatchFour implements ValueEncoder {
    /**
     * Static initialisation runs in textual order, so INSTANCE is assigned before the tags below
     * are registered.
     */
    public static final RegistryBatchFour INSTANCE = new RegistryBatchFour();

    static {
        // Registers tags 1 to 4 on FieldTag, in ascending order, each with
        // NumberEncoding.DEFAULT.
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A non-null value is always of the wrong type.
        if (value == null) {
            // The cast runs first, so a context that is not an EncodingContext gives
            // ClassCastException rather than the NullPointerException from throw null.
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
