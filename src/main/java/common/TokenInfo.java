/*
 * Holds a record of a flag, a text and two ints with a time, built by the shared
 * TypedParcelCreator from the five values it reads. The class cannot be put back into a parcel.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 22); it is only read, never written. */
public final class TokenInfo implements Parcelable {
    /**
     * The number must match the creator's case that builds this class.
     */
    public static final Parcelable.Creator<TokenInfo> CREATOR = new TypedParcelCreator(22);

    public final boolean flag;
    public final String text;
    public final int first;
    public final int second;
    public final long time;

    public TokenInfo(boolean flag, String text, int first, int second, long time) {
        this.flag = flag;
        this.text = text;
        this.first = first;
        this.second = second;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any attempt to parcel this record, directly or nested, throws here.
        throw new UnsupportedOperationException("TokenInfo is only read");
    }
}
