/*
 * Rebuilds a SafeParcelResponse from a parcel. It walks the fields of a safe-parcel object header
 * up to the recorded end, keeps fields 1 to 3 and skips every other id. It then calls the class's
 * constructor by reflection. Fields may arrive in any order, and absent ones keep their defaults
 * of 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.reflect.Constructor;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Returns the end position of this object, so the loop reads only this object's fields and
    // leaves anything after it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    Parcel dataParcel = null;
    zan fieldMappings = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          dataParcel = SafeParcelReader.createParcel(parcel, header);
          break;
        case 3:
          fieldMappings = SafeParcelReader.createParcelable(parcel, header, zan.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Throws if reading did not stop exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The served SafeParcelResponse keeps this constructor package-private.
    try {
      Constructor<SafeParcelResponse> constructor =
          SafeParcelResponse.class.getDeclaredConstructor(int.class, Parcel.class, zan.class);
      constructor.setAccessible(true);
      return constructor.newInstance(versionCode, dataParcel, fieldMappings);
    } catch (ReflectiveOperationException e) {
      // Reflection failures are rethrown unchecked, since createFromParcel cannot declare checked
      // exceptions.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new SafeParcelResponse[size];
  }
}
