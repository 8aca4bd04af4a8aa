// Stand-in for the Google Maps camera move (CameraUpdate), which needs Google Play services and cannot run here.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where a camera move puts the map: the target point and the zoom level.
 */
public class CameraUpdate {

    public LatLng target;
    public float zoom;

    public CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
