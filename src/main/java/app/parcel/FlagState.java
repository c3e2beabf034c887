/*
 * Carries an int value and a boolean flag rebuilt from a parcel; CREATOR hands the reading to
 * TypedParcelCreator, whose case 0 builds this type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A record that TypedParcelCreator reads (case 0); it is only read, never written. */
public final class FlagState implements Parcelable {
    public static final Parcelable.Creator<FlagState> CREATOR = new TypedParcelCreator(0);

    public final int value;
    public final boolean flag;

    public FlagState(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writing one into a parcel fails at once with this exception.
        throw new UnsupportedOperationException("FlagState is only read");
    }
}
