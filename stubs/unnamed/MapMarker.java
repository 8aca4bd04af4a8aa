// Stand-in for a Google Maps marker (Marker), which renders through Google Play services and cannot run here.
package unnamed;

import android.widget.TextView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A marker added to a MapController. Its row shows the icon and the title; the open info window
 * adds the snippet below the title.
 */
public class MapMarker {

    public MapController map;
    public MarkerOptions options;
    public String id;
    public TextView view;

    public MapMarker(MapController map, MarkerOptions options, String id) {
        this.map = map;
        this.options = options;
        this.id = id;
        view = new TextView(map.getContext());
        view.setText(options.getTitle());
        // IconFactory wraps the drawable id in the descriptor.
        view.setCompoundDrawablesWithIntrinsicBounds((Integer) ObjectWrapper.unwrap(options.getIcon().zzb()), 0, 0, 0);
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /** The marker's snippet, which the office screens fill with the address */
    public String getAddress() {
        return options.getSnippet();
    }

    public void showInfoWindow() {
        if (map.infoWindowMarker != null) {
            map.infoWindowMarker.view.setText(map.infoWindowMarker.options.getTitle());
        }
        map.infoWindowMarker = this;
        view.setText(options.getSnippet() == null ? options.getTitle()
                : options.getTitle() + "\n" + options.getSnippet());
    }
}
