/*
 * Holds a version, a status and a binder result read from a Parcel by TypedParcelCreator.
 */
package results;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 19); it is only read, never written. */
public final class ResultHolder implements Parcelable {
    public static final Parcelable.Creator<ResultHolder> CREATOR = new TypedParcelCreator(19);

    public final int version;
    /**
     * The status and the binder result are separate objects held by reference; this class neither
     * checks nor combines them.
     */
    public final common.StatusInfo status;
    public final accounts.BinderResult binderResult;

    public ResultHolder(int version, common.StatusInfo status, accounts.BinderResult binderResult) {
        this.version = version;
        this.status = status;
        this.binderResult = binderResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("ResultHolder is only read");
    }
}
