package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/**
 * Stand-in for AndroidX versionedparcelable's ParcelImpl (an AAR, not served): it takes the bytes
 * left in the parcel it is read from, and is only read.
 */
public final class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator<ParcelImpl> CREATOR = new TypedParcelCreator(23);

    public final Parcel data = Parcel.obtain();

    public ParcelImpl(Parcel in) {
        int from = in.dataPosition();
        data.appendFrom(in, from, in.dataSize() - from);
        data.setDataPosition(0);
        in.setDataPosition(in.dataSize());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("ParcelImpl is only read");
    }
}
