/*
 * Holds a version, a binder, a status and two flags as an immutable Parcelable that the shared
 * creator reads from a parcel and that cannot be written back.
 */
package accounts;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case default); it is only read, never written. */
public final class BinderResult implements Parcelable {
    /**
     * Passing -1 selects the creator's default branch rather than one of its numbered cases.
     */
    public static final Parcelable.Creator<BinderResult> CREATOR = new TypedParcelCreator(-1);

    public final int version;
    public final android.os.IBinder binder;
    public final common.StatusInfo status;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public BinderResult(int version, android.os.IBinder binder, common.StatusInfo status, boolean firstFlag, boolean secondFlag) {
        this.version = version;
        this.binder = binder;
        this.status = status;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Flattening into a Parcel always fails here.
        throw new UnsupportedOperationException("BinderResult is only read");
    }
}
