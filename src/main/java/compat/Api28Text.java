/*
 * Wraps three text calls that exist from API 28 on. Each method calls that API directly, so
 * callers must check the release before calling any of them.
 */
package compat;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/** The API 28 text calls, kept apart so older releases never load them. */
public final class Api28Text {
    private Api28Text() {
    }

    public static PrecomputedText.Params metricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static String[] digitStrings(DecimalFormatSymbols symbols) {
        // Returns the symbols' ten digit strings, zero through nine, for its locale.
        return symbols.getDigitStrings();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }
}
