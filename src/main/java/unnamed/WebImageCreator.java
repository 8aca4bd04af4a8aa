/*
 * Rebuilds a WebImage from a safe-parcel object. Fields 2 to 4 give the URI, width and height,
 * field 1 is read as a version code, and unknown ids are skipped.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WebImageCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    int height = 0;
    Uri uri = null;
    int width = 0;
    // Width and height stay 0 and the URI null when their fields are absent.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 3:
          width = SafeParcelReader.readInt(parcel, header);
          break;
        case 4:
          height = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The served WebImage takes its version only through a package-private constructor; its public
    // one sets the same version 1.
    return new WebImage(uri, width, height);
  }

  @Override
  public final Object[] newArray(int size) {
    // Gives the Parcelable machinery a typed array of the requested size for unparcelling lists of
    // images.
    return new WebImage[size];
  }
}
