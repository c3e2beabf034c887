package app.core;

import java.lang.annotation.Annotation;

/** An AccountRequest made at run time, for an encoder's field description. */
public final class AccountSource implements AccountRequest {
    private final int tag;
    private final NumberEncoding intEncoding;

    public AccountSource(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public NumberEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return AccountRequest.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccountRequest && ((AccountRequest) other).tag() == tag && ((AccountRequest) other).intEncoding() == intEncoding;
    }

    @Override
    public int hashCode() {
        return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ intEncoding.hashCode());
    }
}
