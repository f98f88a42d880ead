package app.result;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.SafeParcelReader;

public final class ResponseParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader gives the position where this object's payload ends; fields are read until
        // then, in whatever order the writer put them.
        int end = SafeParcelReader.readHeader(parcel);
        String stringField = null;
        IBinder binder = null;
        // Fields missing from the parcel keep these defaults: null for the string and binder,
        // false for both flags.
        boolean secondFlag = false;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    stringField = SafeParcelReader.readString(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown field ids are skipped, so a payload with extra fields still reads.
                default:
                    SafeParcelReader.skipField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3 goes to firstFlag and field 4 to secondFlag, passed in that order.
        return new ConnectionInfo(stringField, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
