/*
 * Strips ValueWrapper layers recursively until an UnwrappedValue appears; any other value,
 * including null, yields null.
 */
package app.core;

import unwrapped.UnwrappedValue;
import values.Value;
import wrappers.ValueWrapper;

public abstract class ValueUnwrapper {
  public static final UnwrappedValue unwrap(Value value) {
    if (value instanceof UnwrappedValue) {
      return (UnwrappedValue) value;
    }
    if (value instanceof ValueWrapper) {
      return unwrap(((ValueWrapper) value).value);
    }
    return null;
  }
}
