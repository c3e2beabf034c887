package state;

import android.os.Parcel;
import android.view.View;

/** A view's saved state with one counter; the creator reads the super state, then the bare int value. */
public final class ParcelCounter extends View.BaseSavedState {
    public int value;

    public ParcelCounter(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(value);
    }
}
