package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapState {

    public MapType mapType;
    public boolean trafficEnabled;
    public boolean locationEnabled;
    public float zoomLevel;
    public int zoomMode;

    public MapMarker selectedMarker;

    public ArrayList<Alert> polylinePoints;
    public ArrayList<Alert> routePoints;

    public ArrayList<Boolean> visibleFlags;
    public ArrayList<Boolean> selectedFlags;
    public boolean clustering;

    public ArrayList<MapMarker> markers;
    public ArrayList<MarkerOptions> markerOptions;
    public ArrayList<ServicePoint> overlays;

    /**
     * Defaults are no map type, zoom 15, zoom mode 1 and clustering on. selectedMarker,
     * polylinePoints and routePoints stay null until a caller assigns them.
     */
    public MapState() {
        visibleFlags = new ArrayList<Boolean>();
        selectedFlags = new ArrayList<Boolean>();
        clustering = true;
        markers = new ArrayList<MapMarker>();
        markerOptions = new ArrayList<MarkerOptions>();
        overlays = new ArrayList<ServicePoint>();
        mapType = MapType.NONE;
        zoomLevel = 15;
        zoomMode = 1;
    }
}
