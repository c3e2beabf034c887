/*
 * Holds nine values (five ints, two longs and two strings) as an immutable Parcelable whose
 * constructor fills each field in order; the shared creator builds it from a parcel, and writing
 * it out throws.
 */
package accounts;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 27); it is only read, never written. */
public final class ScopeEntry implements Parcelable {
    /**
     * The creator gets 27 here, where ScopeList passes 26, so each type is built by its own case.
     */
    public static final Parcelable.Creator<ScopeEntry> CREATOR = new TypedParcelCreator(27);

    public final int field1;
    public final int field2;
    public final int field3;
    public final long field4;
    public final long field5;
    public final String field6;
    public final String field7;
    public final int field8;
    public final int field9;

    public ScopeEntry(int field1, int field2, int field3, long field4, long field5, String field6, String field7, int field8, int field9) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writing to a Parcel always fails.
        throw new UnsupportedOperationException("ScopeEntry is only read");
    }
}
