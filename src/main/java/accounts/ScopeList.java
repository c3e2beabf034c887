/*
 * Pairs a version with a list of entries in an immutable Parcelable that the shared creator reads
 * and that cannot be written back.
 */
package accounts;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 26); it is only read, never written. */
public final class ScopeList implements Parcelable {
    public static final Parcelable.Creator<ScopeList> CREATOR = new TypedParcelCreator(26);

    public final int version;
    /**
     * This is a raw ArrayList, so its element type is not checked and readers must cast each
     * entry.
     */
    public final java.util.ArrayList entries;

    public ScopeList(int version, java.util.ArrayList entries) {
        this.version = version;
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("ScopeList is only read");
    }
}
