/*
 * Carries one record's values read from a Parcel: a key, a source, an optional sample, a
 * timestamp, an active flag, a label and three named records, the first two each with a time. All
 * fields are final and set once by the constructor, and Parcel reading goes through the shared
 * CREATOR.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 5); it is only read, never written. */
public final class ExtendedRecord implements Parcelable {
    /**
     * The 5 picks what TypedParcelCreator builds; each record class in this document passes a
     * different number.
     */
    public static final Parcelable.Creator<ExtendedRecord> CREATOR = new TypedParcelCreator(5);

    public final String key;
    public final String source;
    public final OptionalSample sample;
    public final long timestamp;
    public final boolean active;
    public final String label;
    public final NamedRecord firstRecord;
    public final long firstTime;
    public final NamedRecord secondRecord;
    public final long secondTime;
    public final NamedRecord thirdRecord;

    public ExtendedRecord(String key, String source, OptionalSample sample, long timestamp, boolean active, String label, NamedRecord firstRecord, long firstTime, NamedRecord secondRecord, long secondTime, NamedRecord thirdRecord) {
        this.key = key;
        this.source = source;
        this.sample = sample;
        this.timestamp = timestamp;
        this.active = active;
        this.label = label;
        this.firstRecord = firstRecord;
        this.firstTime = firstTime;
        this.secondRecord = secondRecord;
        this.secondTime = secondTime;
        this.thirdRecord = thirdRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any attempt to flatten this record fails here, whether directly or inside a Bundle being
        // written.
        throw new UnsupportedOperationException("ExtendedRecord is only read");
    }
}
