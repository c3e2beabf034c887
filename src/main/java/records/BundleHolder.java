/*
 * Holds one Bundle that the shared TypedParcelCreator builds from a parcel. The class has no
 * writer of its own.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 6); it is only read, never written. */
public final class BundleHolder implements Parcelable {
    /**
     * The number must match the creator's case that builds this class.
     */
    public static final Parcelable.Creator<BundleHolder> CREATOR = new TypedParcelCreator(6);

    /**
     * The bundle may be null when the parcel held no bundle.
     */
    public final android.os.Bundle bundle;

    public BundleHolder(android.os.Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcelling this record anywhere throws here.
        throw new UnsupportedOperationException("BundleHolder is only read");
    }
}
