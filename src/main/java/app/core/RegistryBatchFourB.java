/*
 * Holds a single shared encoder whose class initialisation builds FieldTag properties for tags 1
 * to 4, each with NumberEncoding.DEFAULT, in ascending order.
 */
package app.core;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import util.Helpers;

/**
 * Encoder with tag properties 1 to 4.
 */
public final class RegistryBatchFourB implements ValueEncoder {
    public static final RegistryBatchFourB INSTANCE = new RegistryBatchFourB();

    static {
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A non-null value is always of the wrong type.
        if (value == null) {
            // With a null value, a context that is not an EncodingContext fails this cast;
            // otherwise the following throw null raises a NullPointerException, so encode never
            // returns normally.
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
