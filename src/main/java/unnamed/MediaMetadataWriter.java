/*
 * Writes a MediaMetadata passed as Object into a Parcel; other types fail the cast.
 */
package unnamed;

import android.media.MediaMetadata;
import android.os.Parcel;

public class MediaMetadataWriter {

  public static void writeMetadata(Object object, Parcel dest, int flags) {
    ((MediaMetadata) object).writeToParcel(dest, flags);
  }
}
