/*
 * Holds a span read from a Parcel by TypedParcelCreator: a start, a count and an end.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 4); it is only read, never written. */
public final class RangeSpan implements Parcelable {
    public static final Parcelable.Creator<RangeSpan> CREATOR = new TypedParcelCreator(4);

    /**
     * Nothing here checks that start is at most end or that count agrees with them; the values are
     * kept as read.
     */
    public final long start;
    public final int count;
    public final long end;

    public RangeSpan(long start, int count, long end) {
        this.start = start;
        this.count = count;
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("RangeSpan is only read");
    }
}
