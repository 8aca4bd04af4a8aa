package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

/**
 * Reads fields in whatever order they appear, keyed by field id, and skips unknown ids so newer
 * writers stay readable. Absent fields keep their defaults of 0 or null.
 */
public final class WebImageCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    int height = 0;
    Uri uri = null;
    int width = 0;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          uri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 3:
          width = ParcelReader.readInt(parcel, header);
          break;
        case 4:
          height = ParcelReader.readInt(parcel, header);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails if reading did not stop exactly at the object's declared end.
    ParcelReader.ensureAtEnd(parcel, end);
    return new WebImage(versionCode, uri, width, height);
  }

  @Override
  public final Object[] newArray(int size) {
    return new WebImage[size];
  }
}
