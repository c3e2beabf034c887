package unwrapped;

import values.Value;

/** A value that wraps nothing. */
public interface UnwrappedValue extends Value {
}
