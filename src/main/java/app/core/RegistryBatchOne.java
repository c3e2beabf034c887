package app.core;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import util.Helpers;

/**
 * Encoder with tag property 1.
 */
public final class RegistryBatchOne implements ValueEncoder {
    /**
     * INSTANCE is assigned before the static block registers its tag.
     */
    public static final RegistryBatchOne INSTANCE = new RegistryBatchOne();

    static {
        // The only tag here is 1, on FieldTag, with NumberEncoding.DEFAULT.
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A non-null value is always of the wrong type.
        if (value == null) {
            // A context of the wrong type fails this cast before throw null is reached.
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
