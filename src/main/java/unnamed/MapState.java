package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapState {

    public OfficeType type;
    public boolean keepMarkers;
    public boolean filterActive;
    public float zoom;
    public int rangeKm;

    public MapMarker selectedMarker;
    public ServicePoint selectedOffice;

    public ArrayList<FilterOption> polylinePoints;
    public ArrayList<FilterOption> routePoints;

    public ArrayList<Boolean> visibleFlags;
    public ArrayList<Boolean> selectedFlags;
    public boolean showingMap;

    public ArrayList<MapMarker> markers;
    public ArrayList<MarkerOptions> markerOptions;
    public ArrayList<ServicePoint> servicePoints;
    public ArrayList<ServicePoint> extraPoints;

    /**
     * Defaults are no map type, zoom 15, zoom mode 1 and showingMap on. selectedMarker,
     * selectedOffice, polylinePoints and routePoints stay null until a caller assigns them.
     */
    public MapState() {
        visibleFlags = new ArrayList<Boolean>();
        selectedFlags = new ArrayList<Boolean>();
        showingMap = true;
        markers = new ArrayList<MapMarker>();
        markerOptions = new ArrayList<MarkerOptions>();
        servicePoints = new ArrayList<ServicePoint>();
        extraPoints = new ArrayList<ServicePoint>();
        type = OfficeType.NONE;
        zoom = 15;
        rangeKm = 1;
    }
}
