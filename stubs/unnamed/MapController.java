// Stand-in for the Google Maps map (GoogleMap in its map view), which renders through Google Play services and cannot run here.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/**
 * The map view of the office screens. It keeps the map type, camera, markers and polylines it is
 * given, shows each marker as a row that can be tapped, and shows the my-location button once the
 * location layer is enabled. Taps reach the listeners the screen registered.
 */
public class MapController extends LinearLayout {

    /** Same role as GoogleMap.OnMyLocationButtonClickListener */
    public interface MyLocationButtonListener {
        boolean onMyLocationButtonClick();
    }

    /** Same role as GoogleMap.OnMarkerClickListener */
    public interface MarkerListener {
        boolean onMarkerClick(MapMarker marker);
    }

    public int mapType;
    public boolean myLocationEnabled;
    public CameraUpdate camera;
    public ArrayList<MapMarker> markers = new ArrayList<MapMarker>();
    public ArrayList<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    public MyLocationButtonListener myLocationButtonListener;
    public MarkerListener markerListener;
    /** Marker whose info window is open; one at a time, as on Google Maps */
    public MapMarker infoWindowMarker;
    /** Ids run on across clears, as on Google Maps ("m0", "m1", ...) */
    public int markerCount;
    public ImageButton myLocationButton;

    public MapController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        myLocationButton = new ImageButton(context);
        myLocationButton.setContentDescription("Mi ubicación");
        myLocationButton.setVisibility(GONE);
        myLocationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLocationButtonListener != null) {
                    // The returned value is ignored here; on Google Maps, false also centres the
                    // camera on the user.
                    myLocationButtonListener.onMyLocationButtonClick();
                }
            }
        });
        addView(myLocationButton);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // This stub skips the location permission check, unlike Google Maps, which throws
        // SecurityException without it.
        myLocationEnabled = enabled;
        myLocationButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setMyLocationButtonListener(MyLocationButtonListener listener) {
        myLocationButtonListener = listener;
    }

    public void setMarkerListener(MarkerListener listener) {
        markerListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /** Removes every marker and polyline, as GoogleMap.clear() does */
    public void clearMarkers() {
        for (MapMarker marker : markers) {
            removeView(marker.view);
        }
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
    }

    public MapMarker addMarker(MarkerOptions options) {
        final MapMarker marker = new MapMarker(this, options, "m" + markerCount++);
        marker.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on Google Maps, a listener that returns false leaves the default action:
                // the marker's info window opens.
                if (markerListener == null || !markerListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            }
        });
        markers.add(marker);
        addView(marker.view);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }
}
