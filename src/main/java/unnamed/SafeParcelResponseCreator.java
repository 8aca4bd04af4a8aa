package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

/**
 * Same id-driven read as WebImageCreator: 1 is the version, 2 is the raw data parcel, and 3 holds
 * the field mappings. Unknown ids are skipped and absent fields stay 0 or null.
 */
public final class SafeParcelResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    Parcel dataParcel = null;
    zan fieldMappings = null;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          dataParcel = ParcelReader.createParcel(parcel, header);
          break;
        case 3:
          fieldMappings = ParcelReader.createParcelable(parcel, header, zan.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Ensures the read consumed exactly up to the object's declared end.
    ParcelReader.ensureAtEnd(parcel, end);
    return new SafeParcelResponse(versionCode, dataParcel, fieldMappings);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SafeParcelResponse[size];
  }
}
