/*
 * Holds the four settings text layout depends on, built either from platform
 * PrecomputedText.Params or from the four values directly.
 */
package text;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/** What text layout depends on: paint, direction heuristic, break strategy and hyphenation. */
public final class TextMetricsParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;
    /** The platform's params, where they were given (API 28 and later). */
    public final PrecomputedText.Params wrapped;

    public TextMetricsParams(PrecomputedText.Params params) {
        // Copies each setting out of the platform params, so the four fields read the same
        // whichever constructor ran.
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
        this.wrapped = params;
    }

    public TextMetricsParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
        // Without platform params there is nothing to wrap, so wrapped is null and code that reads
        // it must handle null.
        this.wrapped = null;
    }
}
