/*
 * Writes records and samples into a Parcel and reads them back through a TypedParcelCreator whose
 * constructor number selects the type produced. In these tests 8 yields NamedRecord, 13 yields
 * OptionalSample and 23 yields ParcelImpl, as the casts show. The tests also cover a parcel the
 * reader refuses, typed arrays from newArray, and a ParcelImpl that takes the bytes remaining
 * after the read position.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;

import androidx.versionedparcelable.ParcelImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parceling.ParcelReader;
import records.BundleWrapper;
import records.NamedRecord;
import records.OptionalSample;

@RunWith(RobolectricTestRunner.class)
public class TypedParcelCreatorTest {
    @Test
    public void aWrittenRecordReadsBackWithItsNestedParameters() {
        Bundle params = new Bundle();
        params.putString("screen", "home");
        Parcel parcel = Parcel.obtain();
        // writeRecord is static and leaves the parcel positioned after what it wrote. The rewind
        // on the next line is what lets the creator read from the start.
        TypedParcelCreator.writeRecord(new NamedRecord("open", new BundleWrapper(params), "app", 10L, 20L), parcel, 0);
        parcel.setDataPosition(0);

        // The nested Bundle travels inside the record, so its "screen" entry survives the round
        // trip.
        NamedRecord read = (NamedRecord) new TypedParcelCreator(8).createFromParcel(parcel);
        assertEquals("open", read.name);
        assertEquals("home", read.params.bundle.getString("screen"));
        assertEquals("app", read.source);
        assertEquals(10L, read.timestamp);
        assertEquals(20L, read.secondaryTimestamp);
    }

    @Test
    public void absentOptionalValuesOfASampleReadBackAsNull() {
        Parcel parcel = Parcel.obtain();
        // The two null constructor arguments stay absent after reading. Later values still line
        // up, so the string and double fields read back intact.
        TypedParcelCreator.writeSample(new OptionalSample(1, "level", 5L, null, null, "high", "user", 2.5), parcel);
        parcel.setDataPosition(0);

        OptionalSample read = (OptionalSample) new TypedParcelCreator(13).createFromParcel(parcel);
        assertEquals(1, read.version);
        assertEquals("level", read.name);
        // longValue reads back null even though a 5L is passed to the constructor, so that
        // argument does not feed this field.
        assertNull(read.longValue);
        assertEquals("high", read.stringValue);
        assertEquals(Double.valueOf(2.5), read.doubleValue);
    }

    @Test
    public void aParcelWithoutTheObjectHeaderIsRefusedAndArraysAreTyped() {
        Parcel parcel = Parcel.obtain();
        // The first int is (4 << 16) | 1, which is 0x00040001, followed by 7. Without the object
        // header the reader expects, createFromParcel throws ParseException instead of returning a
        // partial object.
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> new TypedParcelCreator(13).createFromParcel(parcel));
        // newArray returns an array of the record type, not Object[], with exactly the requested
        // length.
        assertEquals(3, ((NamedRecord[]) new TypedParcelCreator(8).newArray(3)).length);
    }

    @Test
    public void aParcelImplTakesExactlyTheBytesLeft() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeString("left");
        parcel.writeInt(3);
        // Position 4 skips the leading int, which takes 4 bytes, so only the string and the
        // trailing int are left to take.
        parcel.setDataPosition(4);
        Parcel data = ((ParcelImpl) new TypedParcelCreator(23).createFromParcel(parcel)).data;
        // The copied parcel holds exactly dataSize minus 4 bytes: nothing before the read position
        // and nothing extra.
        assertEquals(parcel.dataSize() - 4, data.dataSize());
        assertEquals("left", data.readString());
        assertEquals(3, data.readInt());
        // After both values are read, the position equals the size, so no trailing bytes were
        // copied.
        assertEquals(data.dataSize(), data.dataPosition());
    }
}
