/*
 * Wraps a Bundle so that it can be both written in the SafeParcel layout and read back by the
 * shared TypedParcelCreator.
 */
package records;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import parceling.ParcelWriter;

/** A bundle of parameters, nested in a NamedRecord; written in the layout TypedParcelCreator reads (case 7). */
public final class BundleWrapper implements Parcelable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new TypedParcelCreator(7);

    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Opens an object with id 20293 and returns the position its size counts from.
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        // Writes the bundle as field 2. A null bundle writes no field, leaving an empty object.
        ParcelWriter.writeBundle(out, 2, bundle);
        // Back-fills the object's size as the bytes written since it was opened.
        ParcelWriter.finishObjectHeader(out, start);
    }
}
