/*
 * Holds an id, a byte array, a name, a Bundle of extras, a code, a timestamp and a label read from
 * a Parcel by TypedParcelCreator.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 10); it is only read, never written. */
public final class PayloadBlob implements Parcelable {
    public static final Parcelable.Creator<PayloadBlob> CREATOR = new TypedParcelCreator(10);

    public final long id;
    /**
     * The array is stored as given, not copied, so writes to it after construction change this
     * record's data.
     */
    public final byte[] data;
    public final String name;
    /**
     * The Bundle is likewise kept by reference and may be changed through it.
     */
    public final android.os.Bundle extras;
    public final int code;
    public final long timestamp;
    public final String label;

    public PayloadBlob(long id, byte[] data, String name, android.os.Bundle extras, int code, long timestamp, String label) {
        this.id = id;
        this.data = data;
        this.name = name;
        this.extras = extras;
        this.code = code;
        this.timestamp = timestamp;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("PayloadBlob is only read");
    }
}
