/*
 * Holds a status record that the shared TypedParcelCreator builds from a parcel, passing the five
 * values it reads to the constructor. The class has no way to put itself back into a parcel.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 20); it is only read, never written. */
public final class StatusInfo implements Parcelable {
    /**
     * The number picks which case of the shared creator builds this class, so it must match that
     * case.
     */
    public static final Parcelable.Creator<StatusInfo> CREATOR = new TypedParcelCreator(20);

    public final int version;
    public final int code;
    public final android.app.PendingIntent pendingIntent;
    public final String message;
    /**
     * This is a boxed Integer, so it can be null where the other codes cannot.
     */
    public final Integer optionalCode;

    public StatusInfo(int version, int code, android.app.PendingIntent pendingIntent, String message, Integer optionalCode) {
        this.version = version;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
        this.optionalCode = optionalCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writing this record fails here, including when it rides inside an Intent or Bundle that
        // gets parcelled.
        throw new UnsupportedOperationException("StatusInfo is only read");
    }
}
