/*
 * Holds a name with its parameters, a source and two timestamps; ExtendedRecord carries three of
 * these. Both reading and writing go to TypedParcelCreator, so the read side and the write side of
 * its layout sit in one class.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A named record with its parameters; TypedParcelCreator reads it (case 8) and writes it (writeRecord). */
public final class NamedRecord implements Parcelable {
    public static final Parcelable.Creator<NamedRecord> CREATOR = new TypedParcelCreator(8);

    public final String name;
    public final BundleWrapper params;
    public final String source;
    public final long timestamp;
    public final long secondaryTimestamp;

    public NamedRecord(String name, BundleWrapper params, String source, long timestamp, long secondaryTimestamp) {
        this.name = name;
        this.params = params;
        this.source = source;
        this.timestamp = timestamp;
        this.secondaryTimestamp = secondaryTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Passes the caller's flags on, so a write nested in another parcelable keeps them.
        TypedParcelCreator.writeRecord(this, out, flags);
    }
}
