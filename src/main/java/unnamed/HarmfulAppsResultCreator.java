/*
 * Rebuilds a zzd from a safe-parcel. Field headers are read until the object's end offset; ids 2
 * to 5 are stored by id and any other id is skipped. The values go to the zzd constructor in id
 * order. newArray supplies typed arrays for reading Parcelable arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class HarmfulAppsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel param) {
        // Returns the position where this object's data ends; the loop reads fields until
        // dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(param);
        // A field absent from the parcel keeps its default here: 0, null, 0 or false.
        long longField2 = 0L;
        HarmfulAppsData[] harmfulApps = null;
        int intField4 = 0;
        boolean boolField5 = false;
        while (param.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(param);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    longField2 = SafeParcelReader.readLong(param, header);
                    break;
                case 3:
                    harmfulApps = SafeParcelReader.createTypedArray(param, header, HarmfulAppsData.CREATOR);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(param, header);
                    break;
                case 5:
                    boolField5 = SafeParcelReader.readBoolean(param, header);
                    break;
                default:
                    // An unknown id is skipped using its header, so parcels that carry extra
                    // fields still parse.
                    SafeParcelReader.skipUnknownField(param, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere but exactly at end.
        SafeParcelReader.ensureAtEnd(param, end);
        return new zzd(longField2, harmfulApps, intField4, boolField5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzd[size];
    }

}
