package parceling;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the SafeParcel field format: an object is a field with id 20293 whose size covers its body;
 * each field starts with an int whose low 16 bits are the id and whose high 16 bits are the size,
 * or 0xFFFF followed by the size in the next int. A variable field of size 0 reads as null.
 */
public final class ParcelReader {
    private static final int OBJECT_HEADER = 20293;

    /** A parcel that does not hold the layout being read. */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }

    private ParcelReader() {
    }

    public static int readFieldSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readFieldSize(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end);
        }
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void checkFieldSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkFieldSize(parcel, readFieldSize(parcel, header), 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static long readLong(Parcel parcel, int header) {
        checkFieldSize(parcel, readFieldSize(parcel, header), 8);
        return parcel.readLong();
    }

    /** The start of a variable field's payload, or -1 for an empty (null) field; end is start + size. */
    private static int[] variable(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        return new int[] {size == 0 ? -1 : parcel.dataPosition(), size};
    }

    private static void skipTo(Parcel parcel, int[] field) {
        parcel.setDataPosition(field[0] + field[1]);
    }

    public static String readString(Parcel parcel, int header) {
        int[] field = variable(parcel, header);
        if (field[0] < 0) return null;
        String value = parcel.readString();
        skipTo(parcel, field);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int[] field = variable(parcel, header);
        if (field[0] < 0) return null;
        T value = creator.createFromParcel(parcel);
        skipTo(parcel, field);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int[] field = variable(parcel, header);
        if (field[0] < 0) return null;
        Bundle value = parcel.readBundle();
        skipTo(parcel, field);
        return value;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int[] field = variable(parcel, header);
        if (field[0] < 0) return null;
        byte[] value = parcel.createByteArray();
        skipTo(parcel, field);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int[] field = variable(parcel, header);
        if (field[0] < 0) return null;
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        skipTo(parcel, field);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int[] field = variable(parcel, header);
        if (field[0] < 0) return null;
        IBinder value = parcel.readStrongBinder();
        skipTo(parcel, field);
        return value;
    }
}
