/*
 * Holds a list of blobs that the shared TypedParcelCreator builds from a parcel. The class cannot
 * be written back.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 12); it is only read, never written. */
public final class BlobList implements Parcelable {
    /**
     * The number must match the creator's case that builds this class.
     */
    public static final Parcelable.Creator<BlobList> CREATOR = new TypedParcelCreator(12);

    /**
     * The list is a raw ArrayList, so its element type is not checked here.
     */
    public final java.util.ArrayList blobs;

    public BlobList(java.util.ArrayList blobs) {
        this.blobs = blobs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcelling this record, even nested in a Bundle, throws here.
        throw new UnsupportedOperationException("BlobList is only read");
    }
}
