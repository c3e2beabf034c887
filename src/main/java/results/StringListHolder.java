/*
 * Holds a text and a raw list read from a Parcel by TypedParcelCreator.
 */
package results;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 17); it is only read, never written. */
public final class StringListHolder implements Parcelable {
    public static final Parcelable.Creator<StringListHolder> CREATOR = new TypedParcelCreator(17);

    public final String text;
    /**
     * A raw ArrayList held by reference; its elements are not type-checked here, so readers cast
     * them.
     */
    public final java.util.ArrayList values;

    public StringListHolder(String text, java.util.ArrayList values) {
        this.text = text;
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("StringListHolder is only read");
    }
}
