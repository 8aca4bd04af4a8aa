// Stand-in for the Google Maps camera factory (CameraUpdateFactory), which needs Google Play services and cannot run here.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class CameraFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
