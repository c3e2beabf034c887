/*
 * Wraps a single list read from a Parcel by TypedParcelCreator and exposes it as is.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 11); it is only read, never written. */
public final class IntList implements Parcelable {
    public static final Parcelable.Creator<IntList> CREATOR = new TypedParcelCreator(11);

    /**
     * A raw ArrayList: element types are not checked here, and the list is stored without a copy,
     * so changes made through any reference are seen by all.
     */
    public final java.util.ArrayList values;

    public IntList(java.util.ArrayList values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("IntList is only read");
    }
}
