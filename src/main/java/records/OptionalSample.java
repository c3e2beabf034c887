/*
 * Holds a versioned, named, timestamped sample with up to four typed values and a source; writing
 * goes to TypedParcelCreator.writeSample.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A sample whose typed values may be absent; TypedParcelCreator reads it (case 13) and writes it (writeSample). */
public final class OptionalSample implements Parcelable {
    public static final Parcelable.Creator<OptionalSample> CREATOR = new TypedParcelCreator(13);

    public final int version;
    public final String name;
    public final long timestamp;
    /**
     * The boxed types let each typed value be null; readers must check before unboxing, since
     * unboxing a null throws NullPointerException.
     */
    public final Long longValue;
    public final Float floatValue;
    public final String stringValue;
    public final String source;
    public final Double doubleValue;

    public OptionalSample(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String source, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.stringValue = stringValue;
        this.source = source;
        this.doubleValue = doubleValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Unlike NamedRecord, the write flags are not passed on.
        TypedParcelCreator.writeSample(this, out);
    }
}
