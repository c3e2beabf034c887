/*
 * Holds a long value, a key and an int of flags, read from a Parcel by TypedParcelCreator and kept
 * in final fields.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 9); it is only read, never written. */
public final class KeyedValue implements Parcelable {
    public static final Parcelable.Creator<KeyedValue> CREATOR = new TypedParcelCreator(9);

    public final long value;
    public final String key;
    /**
     * Inside writeToParcel the parameter named flags hides this field, so that method's flags is
     * the Parcel's write flags.
     */
    public final int flags;

    public KeyedValue(long value, String key, int flags) {
        this.value = value;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("KeyedValue is only read");
    }
}
