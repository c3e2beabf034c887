package app.core;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import util.Helpers;

/**
 * Encoder with tag properties 1 to 12.
 */
public final class RegistryBatchTwelve implements ValueEncoder {
    /**
     * Static initialisation runs in textual order, so INSTANCE is assigned before the twelve
     * registrations below.
     */
    public static final RegistryBatchTwelve INSTANCE = new RegistryBatchTwelve();

    static {
        // Registers tags 1 to 12 on AccountRequest, one call per tag, in ascending order, all with
        // NumberEncoding.DEFAULT, when the class is first initialised.
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(1, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(2, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(3, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(4, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(5, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(6, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(7, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(8, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(9, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(10, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(11, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.propertyOf(AccountRequest.class, new AccountSource(12, NumberEncoding.DEFAULT)));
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
