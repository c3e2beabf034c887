/*
 * Checks small app.core helpers, each test building its own inputs with no state shared between
 * tests beyond Robolectric's log. A read-only map is built from a flat array alternating keys and
 * values plus a pair count, and its entry views are iterated, searched and guarded. The rest cover
 * a logged null check that returns normally, MIME filters per media kind, a close helper that
 * folds close failures into a primary exception, baseline padding on text views, and unwrapping of
 * nested wrappers.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.TextView;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import picker.ImageKind;
import picker.MediaKind;
import picker.MixedKind;
import picker.VideoKind;
import unwrapped.UnwrappedValue;
import widget.AppTextView;
import wrappers.ValueWrapper;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    @Test
    public void theEntryViewListsThePairsAndMatchesOnlyEqualNonNullValues() {
        // The array alternates keys and values and 2 is the number of pairs, giving k1 to v1 and
        // k2 to v2.
        Map<Object, Object> map = new ReadOnlyMap(new Object[] {"k1", "v1", "k2", "v2"}, 2);
        ArrayList<Object> seen = new ArrayList<>();
        for (Iterator<Map.Entry<Object, Object>> it = map.entrySet().iterator(); it.hasNext(); ) {
            seen.add(it.next());
        }
        assertEquals(2, seen.size());
        assertEquals(new AbstractMap.SimpleImmutableEntry<>("k2", "v2"), seen.get(1));
        assertTrue(map.entrySet().contains(new AbstractMap.SimpleImmutableEntry<>("k1", "v1")));
        // contains needs both key and value to match, so k1 with v2 is absent.
        assertFalse(map.entrySet().contains(new AbstractMap.SimpleImmutableEntry<>("k1", "v2")));
        assertArrayEquals(seen.toArray(), map.entrySet().toArray());
        EntrySet entries = new EntrySet(new ReadOnlyMap(new Object[0], 0), new Object[] {"k", "v"}, 1);
        // Over a one-pair array, index 5 of the entry list throws IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> new EntryList(entries).get(5));
        assertThrows(UnsupportedOperationException.class, () -> map.entrySet().clear());
    }

    @Test
    public void theFirstNullIsReportedAndTheCallReturns() {
        ShadowLog.clear();
        // Three slots with nulls at 1 and 2 produce one log line, naming index 1, and the call
        // returns without throwing.
        ArrayNullChecks.checkNoNullsUpTo(3, new Object[] {"a", null, null});
        assertEquals(1, ShadowLog.getLogsForTag("Reports").size());
        assertTrue(ShadowLog.getLogsForTag("Reports").get(0).msg.endsWith("at index 1"));
    }

    @Test
    public void thePickerFilterFollowsTheMediaKind() {
        assertEquals("image/*", PhotoPickerUtils.getMimeTypeFor(ImageKind.INSTANCE));
        assertEquals("video/*", PhotoPickerUtils.getMimeTypeFor(VideoKind.INSTANCE));
        // A mixed kind and an unknown MediaKind subclass both give null.
        assertNull(PhotoPickerUtils.getMimeTypeFor(MixedKind.INSTANCE));
        assertNull(PhotoPickerUtils.getMimeTypeFor(new MediaKind() { }));
        assertNull(PhotoPickerUtils.resolvePhotoPicker(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aCloseFailureIsSuppressedUnderThePrimaryOrThrownWithoutOne() {
        IOException closeFailure = new IOException("close");
        AutoCloseable failing = () -> { throw closeFailure; };
        RuntimeException primary = new RuntimeException("primary");
        // With a primary exception, a failing close is added to its suppressed list instead of
        // being thrown.
        ResourceCloser.closeResource(failing, primary);
        assertSame(closeFailure, primary.getSuppressed()[0]);
        // Without a primary, the close failure is thrown as is; a null resource with a primary
        // returns without throwing.
        assertThrows(IOException.class, () -> ResourceCloser.closeResource(failing, null));
        ResourceCloser.closeResource(null, primary);
    }

    @Test
    public void textParamsComeFromTheViewAndBaselinesSetPadding() {
        AppTextView view = new AppTextView(RuntimeEnvironment.getApplication());
        assertEquals(view.getBreakStrategy(), TextLayoutUtils.createTextLayoutParams(view).breakStrategy);
        // A negative height is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TextLayoutUtils.setLastBaselineToBottomHeight(view, -1));
        Paint.FontMetricsInt metrics = view.getPaint().getFontMetricsInt();
        // The space below the baseline is bottom when font padding is included and descent
        // otherwise, so asking for that plus 20 leaves a bottom padding of exactly 20.
        int below = view.getIncludeFontPadding() ? metrics.bottom : metrics.descent;
        TextLayoutUtils.setLastBaselineToBottomHeight(view, below + 20);
        assertEquals(20, view.getPaddingBottom());
        TextView plain = new TextView(RuntimeEnvironment.getApplication());
        // A plain TextView accepts the first-baseline height too, read back through the platform
        // getter.
        TextLayoutUtils.setFirstBaselineToTopHeight(plain, 40);
        assertEquals(40, plain.getFirstBaselineToTopHeight());
    }

    @Test
    public void unwrappingFollowsTheWrappersToTheInnerValue() {
        UnwrappedValue inner = new UnwrappedValue() { };
        // Two wrapper layers are followed down to the same inner instance.
        assertSame(inner, ValueUnwrapper.unwrap(new ValueWrapper(new ValueWrapper(inner))));
    }
}
