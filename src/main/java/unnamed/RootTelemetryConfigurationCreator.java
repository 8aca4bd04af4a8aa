/*
 * Rebuilds a RootTelemetryConfiguration from a safe-parcel. Field headers are read up to the
 * object's end, ids 1 to 5 are kept and any other id is skipped. The constructor takes the values
 * in id order: int 1, booleans 2 and 3, then ints 4 and 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel param)
    {
        int end = SafeParcelReader.validateObjectHeader(param);
        // An absent field keeps false or 0.
        boolean boolField2 = false, boolField3 = false;
        // The declaration order here differs from the ids, but the constructor call below uses id
        // order.
        int intField5 = 0, intField4 = 0, intField1 = 0;
        while (param.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(param);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 1:
                    intField1 = SafeParcelReader.readInt(param, header);
                    break;
                case 2:
                    boolField2 = SafeParcelReader.readBoolean(param, header);
                    break;
                case 3:
                    boolField3 = SafeParcelReader.readBoolean(param, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(param, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(param, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(param, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere but exactly at end.
        SafeParcelReader.ensureAtEnd(param, end);
        return new RootTelemetryConfiguration(intField1, boolField2, boolField3, intField4, intField5);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Used when an array of these objects is read from a Parcel.
        return new RootTelemetryConfiguration[size];
    }
}
