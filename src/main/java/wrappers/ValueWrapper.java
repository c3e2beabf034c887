package wrappers;

import values.Value;

/** A value that wraps another value. */
public class ValueWrapper implements Value {
    public final Value value;

    public ValueWrapper(Value value) {
        this.value = value;
    }
}
