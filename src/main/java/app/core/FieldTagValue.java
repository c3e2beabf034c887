/*
 * Builds FieldTag values in code that compare and hash like the annotation instances the JVM
 * makes, so either kind finds the other in maps and sets.
 */
package app.core;

import java.lang.annotation.Annotation;

/** A FieldTag made at run time, for an encoder's field description. */
public final class FieldTagValue implements FieldTag {
    private final int tag;
    private final NumberEncoding intEncoding;

    public FieldTagValue(int tag, NumberEncoding intEncoding) {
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
        return FieldTag.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldTag && ((FieldTag) other).tag() == tag && ((FieldTag) other).intEncoding() == intEncoding;
    }

    @Override
    public int hashCode() {
        // Follows the Annotation hashCode rule: for each member, 127 times the name's hash XOR the
        // value's hash, summed; an int's hash is the int itself.
        return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ intEncoding.hashCode());
    }
}
