package app.core;

import errors.Reports;
import strings.StringHelpers;

/** Null checks for object arrays. */
public abstract class ArrayNullChecks {

  /**
   * Reports the first {@code null} among the first {@code length} elements of the
   * {@code elements} array.
   */
  public static void checkNoNullsUpTo(int length, Object[] elements) {
    for (int i = 0; i < length; i++) {
      if (elements[i] == null) {
        // The capacity is the digit count plus 9 for "at index ", so index 42 gives 11.
        int digits = String.valueOf(i).length();
        Reports.nullElement(StringHelpers.concat(i, "at index ", new StringBuilder(digits + 9)));
        // Only the first null is reported.
        break;
      }
    }
  }
}
