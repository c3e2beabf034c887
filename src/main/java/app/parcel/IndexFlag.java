/*
 * Carries an int index and a boolean flag rebuilt from a parcel; CREATOR hands the reading to
 * TypedParcelCreator, whose case 2 builds this type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A record that TypedParcelCreator reads (case 2); it is only read, never written. */
public final class IndexFlag implements Parcelable {
    public static final Parcelable.Creator<IndexFlag> CREATOR = new TypedParcelCreator(2);

    public final int index;
    public final boolean flag;

    public IndexFlag(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writing one into a parcel fails at once with this exception.
        throw new UnsupportedOperationException("IndexFlag is only read");
    }
}
