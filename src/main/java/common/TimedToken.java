/*
 * Holds a named, versioned record with a timestamp and a flag, built by the shared
 * TypedParcelCreator from four values it reads. The class cannot be written back into a parcel.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 21); it is only read, never written. */
public final class TimedToken implements Parcelable {
    /**
     * The number selects the creator's case that builds this class and must match it.
     */
    public static final Parcelable.Creator<TimedToken> CREATOR = new TypedParcelCreator(21);

    public final String name;
    public final int version;
    public final long timestamp;
    public final boolean flag;

    public TimedToken(String name, int version, long timestamp, boolean flag) {
        this.name = name;
        this.version = version;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcelling this record anywhere, even nested in a Bundle, throws here.
        throw new UnsupportedOperationException("TimedToken is only read");
    }
}
