/*
 * Provides one shared encoder instance; loading the class builds a FieldTag property for tag 1
 * using NumberEncoding.DEFAULT.
 */
package app.core;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import util.Helpers;

/**
 * Encoder with tag property 1.
 */
public final class RegistryBatchOneC implements ValueEncoder {
    public static final RegistryBatchOneC INSTANCE = new RegistryBatchOneC();

    static {
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A non-null value is always of the wrong type.
        if (value == null) {
            // A context of another type fails here with ClassCastException before the throw null
            // below raises NullPointerException.
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
