/*
 * Provides one shared encoder instance whose class initialisation builds FieldTag properties for
 * tags 1 and 2, both with NumberEncoding.DEFAULT.
 */
package app.core;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import util.Helpers;

/**
 * Encoder with tag properties 1 and 2.
 */
public final class RegistryBatchTwo implements ValueEncoder {
    public static final RegistryBatchTwo INSTANCE = new RegistryBatchTwo();

    static {
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A non-null value is always of the wrong type.
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            // Throwing null raises a NullPointerException, so encode fails for null as well as
            // non-null values.
            throw null;
        }
        throw new ClassCastException();
    }
}
