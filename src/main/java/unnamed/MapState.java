/*
 * Holds the mutable state of a map of service points: office type filter, zoom, search range, the
 * selected marker and office, filter options with their Boolean check lists, and the lists of
 * markers, marker options and points. Every field is public and is read and written directly by
 * callers.
 */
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

    public ArrayList<FilterOption> scheduleOptions;
    public ArrayList<FilterOption> serviceOptions;

    /**
     * These check lists are separate from the option lists, and nothing in this class keeps their
     * lengths in step.
     */
    public ArrayList<Boolean> serviceChecks;
    public ArrayList<Boolean> scheduleChecks;
    public boolean showingMap;

    public ArrayList<MapMarker> markers;
    public ArrayList<MarkerOptions> markerOptions;
    public ArrayList<ServicePoint> servicePoints;
    public ArrayList<ServicePoint> extraPoints;

    /**
     * Defaults are no office type, zoom 15, a range of 1 km and showingMap on. selectedMarker,
     * selectedOffice, scheduleOptions and serviceOptions stay null until a caller assigns them.
     */
    public MapState() {
        serviceChecks = new ArrayList<Boolean>();
        scheduleChecks = new ArrayList<Boolean>();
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
