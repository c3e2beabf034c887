/*
 * Holds a version, a code and an Intent read from a Parcel by TypedParcelCreator.
 */
package results;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 16); it is only read, never written. */
public final class IntentPayload implements Parcelable {
    public static final Parcelable.Creator<IntentPayload> CREATOR = new TypedParcelCreator(16);

    public final int version;
    public final int code;
    /**
     * The Intent is kept by reference, with whatever extras it arrived with.
     */
    public final android.content.Intent intent;

    public IntentPayload(int version, int code, android.content.Intent intent) {
        this.version = version;
        this.code = code;
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("IntentPayload is only read");
    }
}
