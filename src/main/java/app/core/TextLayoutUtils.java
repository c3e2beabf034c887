/*
 * Builds text measurement parameters from a text view, and sets padding so the first or last
 * baseline sits a given distance from the view's edge. Below API 28 the parameters and top
 * distance are derived from the paint, direction settings and font metrics.
 */
package app.core;

import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import checks.Checks;
import compat.Api28Text;
import text.TextMetricsParams;
import widget.AppTextView;

public abstract class TextLayoutUtils {
    public static TextMetricsParams createTextLayoutParams(AppTextView textView) {
        TextPaint paint;
        TextDirectionHeuristic textDirection;
        int breakStrategy;
        int hyphenationFrequency;
        if (Build.VERSION.SDK_INT >= 28) {
            return new TextMetricsParams(Api28Text.metricsParams(textView));
        }
        // A copy of the view's paint, so the returned parameters do not change if the view's paint
        // is later edited.
        paint = new TextPaint(textView.getPaint());
        textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        breakStrategy = textView.getBreakStrategy();
        hyphenationFrequency = textView.getHyphenationFrequency();
        // Password fields are always measured left to right.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirection = TextDirectionHeuristics.LTR;
        } else {
            if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & 15) == 3) {
                byte directionality = Character.getDirectionality(
                        Api28Text.digitStrings(DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0].codePointAt(0)
                );
                textDirection = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            } else {
                boolean isRtl = textView.getLayoutDirection() == 1;
                // Values follow View's TEXT_DIRECTION constants: 2 any-RTL, 3 LTR, 4 RTL, 5
                // locale, 7 first-strong RTL; 6 keeps the first-strong LTR default.
                switch (textView.getTextDirection()) {
                    case 2:
                        textDirection = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case 3:
                        textDirection = TextDirectionHeuristics.LTR;
                        break;
                    case 4:
                        textDirection = TextDirectionHeuristics.RTL;
                        break;
                    case 5:
                        textDirection = TextDirectionHeuristics.LOCALE;
                        break;
                    case 6:
                        break;
                    case 7:
                        textDirection = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        // Other values, such as inherit or first-strong, follow the layout
                        // direction: RTL layout uses first-strong RTL, otherwise the default
                        // stays.
                        if (isRtl) {
                            textDirection = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                            break;
                        }
                        break;
                }
            }
        }
        return new TextMetricsParams(paint, textDirection, breakStrategy, hyphenationFrequency);
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        int offset;
        // Negative heights are reported through Checks.fail and leave the view unchanged.
        if (firstBaselineToTopHeight < 0) {
            Checks.fail();
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            Api28Text.setFirstBaselineToTopHeight(textView, firstBaselineToTopHeight);
            return;
        }
        Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
        // With font padding the line starts at the font's top, otherwise at its ascent; both are
        // negative offsets above the baseline.
        if (textView.getIncludeFontPadding()) {
            offset = fontMetrics.top;
        } else {
            offset = fontMetrics.ascent;
        }
        // Padding is only added: for ascent -20 and a height of 32, top padding becomes 12 so the
        // baseline lands 32 below the top; heights of 20 or less change nothing.
        if (firstBaselineToTopHeight > Math.abs(offset)) {
            int targetPaddingTop = firstBaselineToTopHeight + offset;
            textView.setPadding(
                    textView.getPaddingLeft(),
                    targetPaddingTop,
                    textView.getPaddingRight(),
                    textView.getPaddingBottom()
            );
        }
    }

    public static void setLastBaselineToBottomHeight(TextView textView, int lastBaselineToBottomHeight) {
        int offset;
        if (lastBaselineToBottomHeight < 0) {
            Checks.fail();
            return;
        }
        // No API 28 branch here; bottom and descent are positive offsets below the baseline.
        Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
        if (textView.getIncludeFontPadding()) {
            offset = fontMetrics.bottom;
        } else {
            offset = fontMetrics.descent;
        }
        // With descent 5 and a height of 24, bottom padding becomes 19; heights of 5 or less leave
        // padding as it is.
        if (lastBaselineToBottomHeight > Math.abs(offset)) {
            int targetPaddingBottom = lastBaselineToBottomHeight - offset;
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    targetPaddingBottom
            );
        }
    }
}
