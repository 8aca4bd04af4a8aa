// Stand-in for the Google Maps icon factory (BitmapDescriptorFactory), which needs Google Play services and cannot run here.
package unnamed;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class IconFactory {

    /** The descriptor carries the drawable id; MapMarker shows that drawable */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }
}
