/*
 * Rebuilds a ConnectionInfo from a SafeParcelable-format Parcel. It reads tagged fields until the
 * object's end, then checks that the position matches that end.
 */
package app.result;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResponseParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader gives the position where this object's payload ends; fields are read until
        // then, in whatever order the writer put them.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: null for the string and binder, and
        // false for both flags.
        String stringField = null;
        IBinder binder = null;
        boolean secondFlag = false;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    stringField = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Ids this reader does not know are skipped by their recorded size, so parcels
                    // carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading overran or stopped short of end, which rejects a malformed or
        // truncated payload.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3 is passed before field 4 here, so the constructor's flag order follows the ids
        // rather than the declaration order above.
        return new ConnectionInfo(stringField, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
