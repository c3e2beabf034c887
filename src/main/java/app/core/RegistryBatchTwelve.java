/*
 * Provides one shared encoder instance, created before the static block runs, and twelve FieldTag
 * properties built on class initialisation. The encode method completes for no input: non-null
 * values fail with ClassCastException, and null values fail with a cast error or a
 * NullPointerException.
 */
package app.core;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import util.Helpers;

/**
 * Encoder with tag properties 1 to 12.
 */
public final class RegistryBatchTwelve implements ValueEncoder {
    /**
     * Created ahead of the static block because static initialisers run in textual order, so the
     * instance exists before any tag is built.
     */
    public static final RegistryBatchTwelve INSTANCE = new RegistryBatchTwelve();

    static {
        // Registers tags 1 to 12 on FieldTag, one call per tag, in ascending order, all with
        // NumberEncoding.DEFAULT, when the class is first initialised.
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(1, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(2, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(3, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(4, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(5, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(6, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(7, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(8, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(9, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(10, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(11, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(FieldTag.class, new FieldTagValue(12, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A non-null value is always of the wrong type.
        if (value == null) {
            // The context is cast only on the null path; a context of another type throws
            // ClassCastException here.
            EncodingContext encodingContext = (EncodingContext) context;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        // Any non-null value reaches this line.
        throw new ClassCastException();
    }
}
