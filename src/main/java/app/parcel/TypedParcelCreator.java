/*
 * Turns framed Parcel data into one of many record types and writes two of those types back, with
 * the int chosen at construction selecting the type. Most readers get an end position from
 * ParcelReader.readObjectEnd, then loop over fields, reading one int header per field and
 * dispatching on the header's low 16 bits as a field id. They skip ids they do not know, call
 * ParcelReader.ensureAtEnd, and pass the collected values to the target constructor. writeRecord
 * and writeSample produce the framing that cases 8 and 13 consume, with fields bracketed between
 * beginObjectHeader and finishObjectHeader. newArray uses the same type numbers, so an instance
 * builds arrays of the class its createFromParcel returns.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import parceling.ParcelReader;
import parceling.ParcelWriter;

import records.KeyedValue;
import records.PayloadBlob;
import records.ExtendedRecord;
import records.IntList;
import records.BlobList;
import records.BundleHolder;
import records.OptionalSample;
import records.BundleWrapper;
import records.SignInConfig;
import records.NamedRecord;

import results.ResultHolder;

import common.StatusInfo;
import common.TimedToken;
import common.TokenInfo;

import accounts.ScopeEntry;
import accounts.ScopeList;
import accounts.AccountRequest;

import state.ParcelCounter;

/**
 * Creator for several parcelable types; the value given to the constructor selects
 * which type is read and which array type is created.
 */
public final class TypedParcelCreator implements Parcelable.Creator{

    /**
     * Set once in the constructor and never changed. Values 0 to 28 pick a specific class, and any
     * other value, negative included, falls to the default branch that builds
     * accounts.BinderResult.
     */
    public final int type;

    /**
     * No range check happens here. An out-of-range value only shows up through its effect: both
     * methods treat it as the default BinderResult type.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Writes a NamedRecord as a framed object whose field ids 2 to 6 are the ids case 8 reads
     * back, so renumbering a field here needs the same change there. The flags argument i is
     * passed only to the nested writeParcelable for params. Fields go out in id order, although
     * the reader accepts them in any order.
     */
    public static void writeRecord(NamedRecord namedRecord, Parcel out, int i) {
        String name = namedRecord.name;
        // The returned start is handed unchanged to finishObjectHeader at the end, which closes
        // the object opened here.
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeString(out, 2, name);
        // Id 3 is read back by case 8 through BundleWrapper.CREATOR, so what is written here as
        // params has to parse as a BundleWrapper.
        ParcelWriter.writeParcelable(out, 3, namedRecord.params, i);
        ParcelWriter.writeString(out, 4, namedRecord.source);
        long timestamp = namedRecord.timestamp;
        // Primitive fields get their header written by hand. The second argument is the value's
        // width in bytes: 8 here, matching the writeLong that follows. Changing one without the
        // other would put the header out of step with the data.
        ParcelWriter.writeFieldHeader(out, 5, 8);
        out.writeLong(timestamp);
        long secondaryTimestamp = namedRecord.secondaryTimestamp;
        ParcelWriter.writeFieldHeader(out, 6, 8);
        out.writeLong(secondaryTimestamp);
        // Closes the frame opened at start, so it has to stay the last write of this object.
        ParcelWriter.finishObjectHeader(out, start);
    }

    /**
     * Writes an OptionalSample under ids 1, 2, 3, 4, 6, 7 and 8, which case 13 maps back to
     * version, name, timestamp, longValue, stringValue, source and doubleValue. Unlike writeRecord
     * it takes no flags argument, because it writes no nested parcelable.
     */
    public static void writeSample(OptionalSample optional, Parcel parcel) {
        int version = optional.version;
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Header width 4 matches the single writeInt for version.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeString(parcel, 2, optional.name);
        long timestamp = optional.timestamp;
        ParcelWriter.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(timestamp);
        Long longValue = optional.longValue;
        // A null longValue leaves id 4 out entirely rather than writing a zero-size field. Case 13
        // starts longValue at null, so it reads back as null either way. For example, 42 writes a
        // width-8 header and then 42, while null writes nothing for id 4.
        if (longValue != null) {
            ParcelWriter.writeFieldHeader(parcel, 4, 8);
            parcel.writeLong(longValue.longValue());
        }
        // The readers treat each id on its own, so gaps in the id sequence, such as 5 here, do not
        // disturb parsing.
        ParcelWriter.writeString(parcel, 6, optional.stringValue);
        ParcelWriter.writeString(parcel, 7, optional.source);
        Double doubleValue = optional.doubleValue;
        // Same pattern for doubleValue under id 8: a present value goes out as an 8-byte double,
        // and null writes nothing and reads back as null.
        if (doubleValue != null) {
            ParcelWriter.writeFieldHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }
        // Must follow every field write so the frame covers all of them.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Constructs an object from the given Parcel.
     *
     * @param parcel The Parcel.
     * @return The object.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every branch returns, so each call yields exactly one object. The branch depends only on
        // type, never on the bytes in the parcel.
        switch (type) {
            case 0: {
                // Cases 0 and 2 read the same pair of values with swapped ids. Here id 1 is the
                // boolean and id 2 the int, while case 2 reads id 1 as the int. The end position
                // read first bounds the loop, so fields belonging to whatever follows this object
                // are not consumed.
                int end = ParcelReader.readObjectEnd(parcel);
                int value = 0;
                boolean flag = false;
                // If the object carries no fields, the loop never runs and the result holds only
                // the defaults.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps only the low 16 bits of the header as the field id; for
                    // example, header 0x00040002 gives id 2. The ParcelReader calls still receive
                    // the full header, not just the id.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            // Unknown ids are skipped rather than rejected, so data carrying extra
                            // fields still parses. An id that appears twice overwrites the earlier
                            // value, so the last one wins.
                            ParcelReader.skipField(parcel, header);
                        } else {
                            value = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                // Every framed case calls this only after the loop has reached end, passing that
                // same end value, before building its result.
                ParcelReader.ensureAtEnd(parcel, end);
                // Fields that never appeared keep their defaults, here 0 and false.
                return new FlagState(value, flag);
            }
            case 1: {
                int end = ParcelReader.readObjectEnd(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is kept, and pendingIntent stays null if the parcel has no id 1.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IntentHolder(pendingIntent);
            }
            case 2: {
                int end = ParcelReader.readObjectEnd(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Mirror of case 0 with the ids swapped: id 1 fills the int and id 2 the
                    // boolean.
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            flag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IndexFlag(value, flag);
            }
            case 3: {
                // Not framed: there is no end position or field loop. ParcelCounter's constructor
                // consumes its part of the parcel first, and the int that follows goes straight
                // into value. Swapping these two steps would hand the constructor the wrong bytes.
                ParcelCounter counter = new ParcelCounter(parcel);
                counter.value = parcel.readInt();
                return counter;
            }
            case 4: {
                // Builds a RangeSpan from id 1 (startValue), id 2 (count) and id 3 (endValue). The
                // constructor takes count between the two longs, not in id order.
                int end = ParcelReader.readObjectEnd(parcel);
                long startValue = 0;
                long endValue = 0;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                endValue = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            count = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        startValue = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new records.RangeSpan(startValue, count, endValue);
            }
            case 5: {
                // Assembles an ExtendedRecord from ids 2 to 12. The OptionalSample and the three
                // NamedRecord fields are nested objects read through their own CREATORs, each
                // inside this object's frame. Id 1 and any id above 12 go to skipField.
                int end = ParcelReader.readObjectEnd(parcel);
                String key = null;
                String source = null;
                OptionalSample optionalSample = null;
                String label = null;
                NamedRecord firstRecord = null;
                NamedRecord secondRecord = null;
                NamedRecord thirdRecord = null;
                long timestamp = 0;
                long firstTime = 0;
                long secondTime = 0;
                boolean active = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            key = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            source = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            optionalSample = (OptionalSample) ParcelReader.readParcelable(parcel, header, OptionalSample.CREATOR);
                            break;
                        case 5:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            active = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            label = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            firstRecord = (NamedRecord) ParcelReader.readParcelable(parcel, header, NamedRecord.CREATOR);
                            break;
                        case 9:
                            firstTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            secondRecord = (NamedRecord) ParcelReader.readParcelable(parcel, header, NamedRecord.CREATOR);
                            break;
                        case 11:
                            secondTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            thirdRecord = (NamedRecord) ParcelReader.readParcelable(parcel, header, NamedRecord.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Constructor arguments follow id order 2 through 12. Any record whose id is
                // missing is passed as null, and any missing long or boolean as 0 or false.
                return new ExtendedRecord(key, source, optionalSample, timestamp, active, label, firstRecord, firstTime, secondRecord, secondTime, thirdRecord);
            }
            case 6: {
                // Cases 6 and 7 both wrap a single Bundle but expect it under different ids: 1 for
                // BundleHolder and 2 for BundleWrapper. A Bundle under the other id is skipped,
                // and the holder gets null.
                int end = ParcelReader.readObjectEnd(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 7: {
                int end = ParcelReader.readObjectEnd(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BundleWrapper(bundle);
            }
            case 8: {
                // Reverse of writeRecord. Ids 2 to 6 give name, the nested BundleWrapper, source,
                // timestamp and secondaryTimestamp. An object written by writeRecord therefore
                // fills every field here.
                int end = ParcelReader.readObjectEnd(parcel);
                long timestamp = 0;
                long secondaryTimestamp = 0;
                String name = null;
                BundleWrapper bundleWrapper = null;
                String source = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    if (field != 6) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        secondaryTimestamp = ParcelReader.readLong(parcel, header);
                                    }
                                } else {
                                    timestamp = ParcelReader.readLong(parcel, header);
                                }
                            } else {
                                source = ParcelReader.readString(parcel, header);
                            }
                        } else {
                            bundleWrapper = (BundleWrapper) ParcelReader.readParcelable(parcel, header, BundleWrapper.CREATOR);
                        }
                    } else {
                        name = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new NamedRecord(name, bundleWrapper, source, timestamp, secondaryTimestamp);
            }
            case 9: {
                // The ids are key 1, value 2 and flags 3, but KeyedValue takes value first, then
                // key, then flags.
                int end = ParcelReader.readObjectEnd(parcel);
                int flags = 0;
                long value = 0;
                String key = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                flags = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            value = ParcelReader.readLong(parcel, header);
                        }
                    } else {
                        key = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new KeyedValue(value, key, flags);
            }
            case 10: {
                // Rebuilds a PayloadBlob from ids 1 to 7. data is a raw byte array and extras a
                // Bundle, and both stay null when their ids are absent. The constructor arguments
                // follow id order.
                int end = ParcelReader.readObjectEnd(parcel);
                long id = 0;
                byte[] data = null;
                String name = null;
                Bundle extras = null;
                String label = null;
                long timestamp = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = ParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            data = ParcelReader.readByteArray(parcel, header);
                            break;
                        case 3:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            extras = ParcelReader.readBundle(parcel, header);
                            break;
                        case 5:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            label = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PayloadBlob(id, data, name, extras, code, timestamp, label);
            }
            case 11: {
                int end = ParcelReader.readObjectEnd(parcel);
                // The list under id 1 is parsed by hand rather than by a ParcelReader list helper,
                // so its body layout is spelled out below.
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Reads the field's byte length. dataPosition is taken right after, so the
                        // end of the body can be computed from it.
                        int size = ParcelReader.readFieldSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        // A zero-length body means a null list, not an empty one. continue goes
                        // straight back to the field loop without a seek, which works because none
                        // of the body was consumed.
                        if (size == 0) {
                            arrayList = null;
                            continue;
                        }
                        arrayList = new ArrayList();
                        // The body starts with an element count, followed by one int per element.
                        // For example, count 3 followed by 7, 8 and 9 yields the list [7, 8, 9].
                        int count = parcel.readInt();
                        for (int index = 0; index < count; index++) {
                            arrayList.add(Integer.valueOf(parcel.readInt()));
                        }
                        // Seeking to dataPosition + size, instead of relying on where the loop
                        // stopped, puts the parcel on the next header even if the body holds more
                        // bytes than count ints. For a 16-byte body the position lands 16 bytes
                        // after the body start.
                        parcel.setDataPosition(dataPosition + size);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IntList(arrayList);
            }
            case 12: {
                int end = ParcelReader.readObjectEnd(parcel);
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // A typed list of PayloadBlob under id 1. It stays null when id 1 is
                        // absent, and any other id is skipped.
                        arrayList = ParcelReader.readTypedList(parcel, header, PayloadBlob.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BlobList(arrayList);
            }
            case 13: {
                // Inverse of writeSample. Ids 4, 5 and 8 are nullable numbers, and each is read by
                // checking the field size first.
                int end = ParcelReader.readObjectEnd(parcel);
                int version = 0;
                String name = null;
                long timestamp = 0;
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String source = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            // A size of 0 yields null. Any other size is checked by checkFieldSize
                            // against 8, the width of a long, before the value is read.
                            int longSize = ParcelReader.readFieldSize(parcel, header);
                            if (longSize == 0) {
                                longValue = null;
                                break;
                            } else {
                                ParcelReader.checkFieldSize(parcel, longSize, 8);
                                longValue = Long.valueOf(parcel.readLong());
                                break;
                            }
                        case 5:
                            // Same scheme as id 4, but with expected width 4 for a float.
                            int floatSize = ParcelReader.readFieldSize(parcel, header);
                            if (floatSize == 0) {
                                floatValue = null;
                                break;
                            } else {
                                ParcelReader.checkFieldSize(parcel, floatSize, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            stringValue = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            source = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            // Same scheme again, with width 8 for a double.
                            int doubleSize = ParcelReader.readFieldSize(parcel, header);
                            if (doubleSize == 0) {
                                doubleValue = null;
                                break;
                            } else {
                                ParcelReader.checkFieldSize(parcel, doubleSize, 8);
                                doubleValue = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Nullable fields stay null when their id never appears, which is how the nulls
                // that writeSample leaves out come back.
                return new OptionalSample(version, name, timestamp, longValue, floatValue, stringValue, source, doubleValue);
            }
            case 14: {
                // SignInConfig has the widest layout in this class. Ids 1, 13, 17, 19, 20, 24 and
                // 33 have no case and are skipped.
                int end = ParcelReader.readObjectEnd(parcel);
                long longField6 = 0;
                long longField7 = 0;
                long longField14 = 0;
                long longField22 = 0;
                long longField29 = 0;
                long longField34 = 0;
                long longField37 = 0;
                long longField39 = 0;
                // The numeric defaults matter because a parcel that leaves a field out yields the
                // default: here id 18 is false and id 15 is 0, but id 16 starts true.
                boolean boolField18 = false;
                int intField15 = 0;
                boolean boolField16 = true;
                boolean boolField28 = false;
                int intField32 = 0;
                int intField38 = 0;
                // Strings 25, 26, 31 and 36 default to the empty string, while every other string
                // here defaults to null. Callers can therefore see "" or null depending on which
                // id was missing.
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                String stringField36 = "";
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                Boolean optionalBoolField21 = null;
                ArrayList<String> listField23 = null;
                String stringField27 = null;
                String stringField35 = null;
                // Id 30 defaults to 100 and id 9 to true. Id 11 defaults to Integer.MIN_VALUE
                // widened to a long, -2147483648, so an absent id 11 is not read as 0.
                int intField30 = 100;
                boolean boolField9 = true;
                boolean boolField10 = false;
                long longField11 = Integer.MIN_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            longField7 = ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            boolField9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            boolField10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            longField11 = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            stringField12 = ParcelReader.readString(parcel, header);
                            break;
                        case 14:
                            longField14 = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            intField15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            boolField16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            boolField18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 21:
                            // Size 0 gives null. Otherwise the value is a 4-byte int where any
                            // nonzero value is true, so 2 reads as Boolean.TRUE and 0 as
                            // Boolean.FALSE.
                            int boolSize = ParcelReader.readFieldSize(parcel, header);
                            if (boolSize == 0) {
                                optionalBoolField21 = null;
                                break;
                            } else {
                                ParcelReader.checkFieldSize(parcel, boolSize, 4);
                                optionalBoolField21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            longField22 = ParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            // listStart is taken before the size check so the seek below can jump
                            // past the whole body. createStringArrayList consumes the strings, and
                            // the seek then fixes the position at listStart + listSize.
                            int listSize = ParcelReader.readFieldSize(parcel, header);
                            int listStart = parcel.dataPosition();
                            if (listSize == 0) {
                                listField23 = null;
                                break;
                            } else {
                                listField23 = parcel.createStringArrayList();
                                parcel.setDataPosition(listStart + listSize);
                                break;
                            }
                        case 25:
                            stringField25 = ParcelReader.readString(parcel, header);
                            break;
                        case 26:
                            stringField26 = ParcelReader.readString(parcel, header);
                            break;
                        case 27:
                            stringField27 = ParcelReader.readString(parcel, header);
                            break;
                        case 28:
                            boolField28 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            longField29 = ParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            intField30 = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            stringField31 = ParcelReader.readString(parcel, header);
                            break;
                        case 32:
                            intField32 = ParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            longField34 = ParcelReader.readLong(parcel, header);
                            break;
                        case 35:
                            stringField35 = ParcelReader.readString(parcel, header);
                            break;
                        case 36:
                            stringField36 = ParcelReader.readString(parcel, header);
                            break;
                        case 37:
                            longField37 = ParcelReader.readLong(parcel, header);
                            break;
                        case 38:
                            intField38 = ParcelReader.readInt(parcel, header);
                            break;
                        case 39:
                            longField39 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ascending id, with the skipped ids leaving gaps.
                return new SignInConfig(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, boolField9, boolField10, longField11, stringField12, longField14, intField15, boolField16, boolField18, optionalBoolField21, longField22, listField23, stringField25, stringField26, stringField27, boolField28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36, longField37, intField38, longField39);
            }
            case 15: {
                // Rebuilds a GoogleSignInAccount from ids 1 to 12. Id 6 is a Uri and id 10 a list
                // of Scope, each parsed by its class's CREATOR, and id 8 is the only long.
                int end = ParcelReader.readObjectEnd(parcel);
                int version = 0;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                Uri uri = null;
                String stringField7 = null;
                String stringField9 = null;
                ArrayList scopes = null;
                String stringField11 = null;
                String stringField12 = null;
                long longField8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            stringField2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            longField8 = ParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            stringField9 = ParcelReader.readString(parcel, header);
                            break;
                        case 10:
                            scopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            stringField11 = ParcelReader.readString(parcel, header);
                            break;
                        case 12:
                            stringField12 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // longField8 sits between stringField7 and stringField9 in the call, keeping id
                // order.
                return new GoogleSignInAccount(version, stringField2, stringField3, stringField4, stringField5, uri, stringField7, longField8, stringField9, scopes, stringField11, stringField12);
            }
            case 16: {
                // An IntentPayload comes from id 1 (version), id 2 (code) and id 3 (a nested
                // Intent). Absent fields give 0, 0 and null.
                int end = ParcelReader.readObjectEnd(parcel);
                Intent intent = null;
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            code = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new results.IntentPayload(version, code, intent);
            }
            case 17: {
                // Id 1 is a string list read with the same size-then-seek scheme as id 23 in case
                // 14, and id 2 is a single string. The constructor takes the text first.
                int end = ParcelReader.readObjectEnd(parcel);
                ArrayList<String> values = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        int size = ParcelReader.readFieldSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            values = null;
                        } else {
                            values = parcel.createStringArrayList();
                            // Seeking to the recorded end of the body keeps the next header
                            // aligned whatever createStringArrayList consumed.
                            parcel.setDataPosition(dataPosition + size);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new results.StringListHolder(text, values);
            }
            case 18: {
                // A nested AccountRequest under id 2 and a version under id 1. A missing request
                // becomes null.
                int end = ParcelReader.readObjectEnd(parcel);
                AccountRequest accountRequest = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            accountRequest = (AccountRequest) ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new results.WrappedResult(version, accountRequest);
            }
            case 19: {
                // ResultHolder nests a StatusInfo under id 2 and a BinderResult under id 3, each
                // read through its class's CREATOR, with the version under id 1.
                int end = ParcelReader.readObjectEnd(parcel);
                int version = 0;
                StatusInfo statusInfo = null;
                accounts.BinderResult binderResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                binderResult = (accounts.BinderResult) ParcelReader.readParcelable(parcel, header, accounts.BinderResult.CREATOR);
                            }
                        } else {
                            statusInfo = (StatusInfo) ParcelReader.readParcelable(parcel, header, StatusInfo.CREATOR);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ResultHolder(version, statusInfo, binderResult);
            }
            case 20: {
                // Builds a StatusInfo. Id 5 is an optional Integer: null when absent or of size
                // zero, otherwise a 4-byte int checked by checkFieldSize. Ids 1 to 4 give version,
                // code, pendingIntent and message.
                int end = ParcelReader.readObjectEnd(parcel);
                PendingIntent pendingIntent = null;
                String message = null;
                Integer optionalCode = null;
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        int size = ParcelReader.readFieldSize(parcel, header);
                                        if (size == 0) {
                                            optionalCode = null;
                                        } else {
                                            ParcelReader.checkFieldSize(parcel, size, 4);
                                            optionalCode = Integer.valueOf(parcel.readInt());
                                        }
                                    }
                                } else {
                                    message = ParcelReader.readString(parcel, header);
                                }
                            } else {
                                pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            code = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StatusInfo(version, code, pendingIntent, message, optionalCode);
            }
            case 21: {
                // timestamp defaults to -1 rather than 0, so a parcel without id 3 yields -1. Id 1
                // carries the name and id 2 the version, and the constructor takes name, version,
                // timestamp, flag.
                int end = ParcelReader.readObjectEnd(parcel);
                int version = 0;
                boolean flag = false;
                long timestamp = -1;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    flag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                timestamp = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            version = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        name = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new common.TimedToken(name, version, timestamp, flag);
            }
            case 22: {
                // time defaults to -1. The boolean sits at id 1, the text at id 2, the two ints at
                // ids 3 and 4, and time at id 5, and the constructor takes them in that order.
                int end = ParcelReader.readObjectEnd(parcel);
                long time = -1;
                int firstInt = 0;
                int secondInt = 0;
                boolean flag = false;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        time = ParcelReader.readLong(parcel, header);
                                    }
                                } else {
                                    secondInt = ParcelReader.readInt(parcel, header);
                                }
                            } else {
                                firstInt = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TokenInfo(flag, text, firstInt, secondInt, time);
            }
            case 23: {
                // No header loop here: the whole read is handed to ParcelImpl's own constructor,
                // so none of the id rules above apply.
                return new ParcelImpl(parcel);
            }
            case 24: {
                // A Scope built from version (id 1) and the scope string (id 2). The constructor
                // takes the version first.
                int end = ParcelReader.readObjectEnd(parcel);
                String scopeUri = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            scopeUri = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Scope(version, scopeUri);
            }
            case 25: {
                // Status takes code from id 1, message from id 2, pendingIntent from id 3 and a
                // nested StatusInfo from id 4, passed to the constructor in that order.
                int end = ParcelReader.readObjectEnd(parcel);
                String message = null;
                StatusInfo statusInfo = null;
                int code = 0;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    statusInfo = (StatusInfo) ParcelReader.readParcelable(parcel, header, StatusInfo.CREATOR);
                                }
                            } else {
                                pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            message = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        code = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Status(code, message, pendingIntent, statusInfo);
            }
            case 26: {
                // ScopeList holds version under id 1 and a typed list of ScopeEntry under id 2.
                // The list is null when id 2 is absent.
                int end = ParcelReader.readObjectEnd(parcel);
                ArrayList entries = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            entries = ParcelReader.readTypedList(parcel, header, ScopeEntry.CREATOR);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ScopeList(version, entries);
            }
            case 27: {
                // intField9 defaults to -1 while every other number defaults to 0. Ids 1 to 9 map
                // directly onto the nine constructor arguments in order.
                int end = ParcelReader.readObjectEnd(parcel);
                int intField9 = -1;
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                int intField8 = 0;
                String stringField6 = null;
                String stringField7 = null;
                long longField4 = 0;
                long longField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            intField2 = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            intField3 = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            longField4 = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            longField5 = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            intField8 = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            intField9 = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ScopeEntry(intField1, intField2, intField3, longField4, longField5, stringField6, stringField7, intField8, intField9);
            }
            case 28: {
                // AccountRequest takes version, account, code and googleSignInAccount from ids 1,
                // 2, 3 and 4. The Account and the GoogleSignInAccount are parsed by their own
                // CREATORs.
                int end = ParcelReader.readObjectEnd(parcel);
                int version = 0;
                GoogleSignInAccount googleSignInAccount = null;
                Account account = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                code = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AccountRequest(version, account, code, googleSignInAccount);
            }
            default: {
                // Reached for any type outside 0 to 28. Ids 1 to 5 give version, a raw IBinder, a
                // nested StatusInfo and two booleans. The constructor takes the binder before the
                // StatusInfo, and firstFlag (id 4) before secondFlag (id 5).
                int end = ParcelReader.readObjectEnd(parcel);
                int version = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                IBinder iBinder = null;
                StatusInfo statusInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    if (field != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        secondFlag = ParcelReader.readBoolean(parcel, header);
                                    }
                                } else {
                                    firstFlag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                statusInfo = (StatusInfo) ParcelReader.readParcelable(parcel, header, StatusInfo.CREATOR);
                            }
                        } else {
                            // The value is an IBinder rather than a Parcelable, so it goes through
                            // readBinder instead of a CREATOR.
                            iBinder = ParcelReader.readBinder(parcel, header);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new accounts.BinderResult(version, iBinder, statusInfo, firstFlag, secondFlag);
            }
        }
    }

    /**
     * Creates a new array of the object, with the specified size.
     *
     * @param i The size.
     * @return The array.
     */
    @Override
    public final Object[] newArray(int i) {
        // Each type value maps to the same class that createFromParcel builds for it, and the
        // default again covers every value outside 0 to 28. The array's elements start as null. A
        // negative i makes the array creation throw NegativeArraySizeException.
        switch (type) {
            case 0: {
                return new FlagState[i];
            }
            case 1: {
                return new IntentHolder[i];
            }
            case 2: {
                return new IndexFlag[i];
            }
            case 3: {
                return new ParcelCounter[i];
            }
            case 4: {
                return new records.RangeSpan[i];
            }
            case 5: {
                return new ExtendedRecord[i];
            }
            case 6: {
                return new BundleHolder[i];
            }
            case 7: {
                return new BundleWrapper[i];
            }
            case 8: {
                return new NamedRecord[i];
            }
            case 9: {
                return new KeyedValue[i];
            }
            case 10: {
                return new PayloadBlob[i];
            }
            case 11: {
                return new IntList[i];
            }
            case 12: {
                return new BlobList[i];
            }
            case 13: {
                return new OptionalSample[i];
            }
            case 14: {
                return new SignInConfig[i];
            }
            case 15: {
                return new GoogleSignInAccount[i];
            }
            case 16: {
                return new results.IntentPayload[i];
            }
            case 17: {
                return new results.StringListHolder[i];
            }
            case 18: {
                return new results.WrappedResult[i];
            }
            case 19: {
                return new ResultHolder[i];
            }
            case 20: {
                return new StatusInfo[i];
            }
            case 21: {
                return new TimedToken[i];
            }
            case 22: {
                return new TokenInfo[i];
            }
            case 23: {
                return new ParcelImpl[i];
            }
            case 24: {
                return new Scope[i];
            }
            case 25: {
                return new Status[i];
            }
            case 26: {
                return new ScopeList[i];
            }
            case 27: {
                return new ScopeEntry[i];
            }
            case 28: {
                return new AccountRequest[i];
            }
            default: {
                return new accounts.BinderResult[i];
            }
        }
    }
}
