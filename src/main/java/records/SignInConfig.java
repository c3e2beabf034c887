/*
 * Holds thirty-two configuration values read from a Parcel by TypedParcelCreator: twelve strings,
 * nine longs, four ints, five booleans, one nullable Boolean and one raw list. The constructor
 * stores each argument in the field of the same name with no checks, so every field is exactly as
 * read.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 14); it is only read, never written. */
public final class SignInConfig implements Parcelable {
    public static final Parcelable.Creator<SignInConfig> CREATOR = new TypedParcelCreator(14);

    /**
     * Field names carry numbers that are not consecutive, so a number is not a position: field2 is
     * the first field and field39 the thirty-second.
     */
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final long field6;
    public final long field7;
    public final String field8;
    public final boolean field9;
    public final boolean field10;
    public final long field11;
    public final String field12;
    public final long field14;
    public final int field15;
    public final boolean field16;
    public final boolean field18;
    /**
     * The only nullable flag: null here is distinct from false, unlike the primitive field9,
     * field10, field16, field18 and field28.
     */
    public final Boolean field21;
    public final long field22;
    /**
     * A raw List kept by reference, so its element type is unchecked and changes through it show
     * in this record.
     */
    public final java.util.List field23;
    public final String field25;
    public final String field26;
    public final String field27;
    public final boolean field28;
    public final long field29;
    public final int field30;
    public final String field31;
    public final int field32;
    public final long field34;
    public final String field35;
    public final String field36;
    public final long field37;
    public final int field38;
    public final long field39;

    /**
     * Parameters follow the field order exactly, so adding a field means inserting its parameter
     * at the matching place and updating every call that builds this record.
     */
    public SignInConfig(String field2, String field3, String field4, String field5, long field6, long field7, String field8, boolean field9, boolean field10, long field11, String field12, long field14, int field15, boolean field16, boolean field18, Boolean field21, long field22, java.util.List field23, String field25, String field26, String field27, boolean field28, long field29, int field30, String field31, int field32, long field34, String field35, String field36, long field37, int field38, long field39) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field18 = field18;
        this.field21 = field21;
        this.field22 = field22;
        this.field23 = field23;
        this.field25 = field25;
        this.field26 = field26;
        this.field27 = field27;
        this.field28 = field28;
        this.field29 = field29;
        this.field30 = field30;
        this.field31 = field31;
        this.field32 = field32;
        this.field34 = field34;
        this.field35 = field35;
        this.field36 = field36;
        this.field37 = field37;
        this.field38 = field38;
        this.field39 = field39;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("SignInConfig is only read");
    }
}
