/*
 * Turns a directions JSON response into one flat list of points per route. Every step of every leg
 * is decoded from its encoded polyline, and each point becomes a map of "lat", "lng" and that
 * step's instructions. parse drives the walk and decodePoly does the decoding, with no state
 * shared between calls. A missing routes, legs, steps, polyline or points entry throws
 * JSONException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lee una respuesta de direcciones (routes, legs, steps): por cada ruta, los puntos de la
 * polilinea de cada paso con las claves "lat", "lng" e "instructions" (la instruccion del paso).
 */
public class DirectionsParser {

	public List<List<HashMap<String, String>>> parse(JSONObject json) throws JSONException {
		List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
		JSONArray jRoutes = json.getJSONArray("routes");
		for (int i = 0; i < jRoutes.length(); i++) {
			List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
			JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
			for (int j = 0; j < jLegs.length(); j++) {
				JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
				for (int k = 0; k < jSteps.length(); k++) {
					JSONObject step = jSteps.getJSONObject(k);
					// optString gives an empty string when a step has no html_instructions, so
					// such a step still yields its points.
					String instructions = step.optString("html_instructions");
					String polyline = step.getJSONObject("polyline").getString("points");
					for (double[] point : decodePoly(polyline)) {
						HashMap<String, String> pointData = new HashMap<String, String>();
						pointData.put("lat", Double.toString(point[0]));
						pointData.put("lng", Double.toString(point[1]));
						pointData.put("instructions", instructions);
						path.add(pointData);
					}
				}
			}
			routes.add(path);
		}
		return routes;
	}

	/**
	 * Decodifica una polilinea codificada (formato de Google, 5 decimales).
	 */
	public List<double[]> decodePoly(String encoded) {
		List<double[]> poly = new ArrayList<double[]>();
		int index = 0, lat = 0, lng = 0;
		// Each point is two varints in a row, latitude then longitude. Each character, minus 63,
		// gives five bits, and a chunk of 0x20 or more means another chunk follows.
		while (index < encoded.length()) {
			int b, shift = 0, result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The low bit is the sign, and the value is a delta added to the running total. For
			// example, result 4 gives +2, and result 3 gives ~1, which is -2.
			lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			// The totals are in units of 1e-5 degrees, so 3850000 becomes 38.5.
			poly.add(new double[] { lat / 1E5, lng / 1E5 });
		}
		return poly;
	}
}
