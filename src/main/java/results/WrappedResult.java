/*
 * Holds a version and an account request read from a Parcel by TypedParcelCreator.
 */
package results;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 18); it is only read, never written. */
public final class WrappedResult implements Parcelable {
    public static final Parcelable.Creator<WrappedResult> CREATOR = new TypedParcelCreator(18);

    public final int version;
    /**
     * The request is held by reference as read; this class adds only the version beside it and
     * checks neither.
     */
    public final accounts.AccountRequest request;

    public WrappedResult(int version, accounts.AccountRequest request) {
        this.version = version;
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("WrappedResult is only read");
    }
}
