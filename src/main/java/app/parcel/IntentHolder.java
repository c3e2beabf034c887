/*
 * Carries one PendingIntent rebuilt from a parcel; CREATOR hands the reading to
 * TypedParcelCreator, whose case 1 builds this type around the intent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A record that TypedParcelCreator reads (case 1); it is only read, never written. */
public final class IntentHolder implements Parcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new TypedParcelCreator(1);

    public final android.app.PendingIntent pendingIntent;

    public IntentHolder(android.app.PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writing one into a parcel fails at once with this exception.
        throw new UnsupportedOperationException("IntentHolder is only read");
    }
}
