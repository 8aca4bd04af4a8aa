/*
 * Robolectric tests of AppDataManager against a local ReplacementServer, covering office search by
 * distance and filters, route building, parsing of several answers, and fallbacks when the service
 * fails. The manager works on map state and benefits held in the MapStore singleton and fetches
 * through the LocalDataService singleton. Both singletons are cleared before each test, so each
 * test starts empty and rebuilds its service against the server. Tests steer the results by
 * writing MapState fields before they call the loader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/**
	 * The state this manager reads and writes is held in MapStore, which fresh() clears, so
	 * reusing the manager carries nothing over between tests.
	 */
	final AppDataManager data = AppDataManager.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		// The server starts once for the whole class and answers the requests of every test.
		ReplacementServer.start();
	}

	@Before
	public void fresh() {
		// LocalDataService reads the base URL through the current context
		BaseActivity.appContext = RuntimeEnvironment.getApplication();
		MapStore.instance = null;
		LocalDataService.instance = null;
	}

	@After
	public void realService() {
		// A test may swap in its own LocalDataService; clearing it afterwards makes the next
		// caller build the real one again.
		LocalDataService.instance = null;
	}

	/** Codes of the offices the map state holds, in their order. */
	static List<String> offices() {
		List<String> codes = new ArrayList<>();
		// Fails the test if any returned point has another type, so every listing also checks the
		// type filter.
		for (ServicePoint point : MapStore.getInstance().state.servicePoints) {
			assertEquals("SUCURSALES", point.type.code);
			codes.add(point.code);
		}
		return codes;
	}

	@Test
	public void officesOfTheTypeWithinRangeNearestFirstNarrowedByFilters() {
		MapState state = MapStore.getInstance().state;
		state.type = OfficeType.SUCURSALES;
		double[] centro = { 6.2442, -75.5812 };
		// 102 at 1.6 km, 103 at 1.7 km, 101 at 4.9 km; other types and Bogota's branches never
		state.rangeKm = 2;
		// loadPointsNear replaces state.servicePoints with the offices of state.type that lie
		// within state.rangeKm of the centre, nearest first: at 2 km only 102 and 103 pass, and at
		// 5 km 101 is appended last.
		data.loadPointsNear(centro);
		assertEquals(List.of("102", "103"), offices());
		state.rangeKm = 5;
		data.loadPointsNear(centro);
		assertEquals(List.of("102", "103", "101"), offices());

		// The filter dialog's options (only services marked "filter": "y") and its checks
		state.serviceOptions = data.getFilterServices();
		state.scheduleOptions = data.getScheduleTypes();
		assertEquals(4, state.serviceOptions.size());
		// Checks are matched to options by position, so one check is added per option in the
		// options' order, with only code 5 ticked.
		for (FilterOption option : state.serviceOptions)
			state.serviceChecks.add(option.code == 5); // parking
		for (FilterOption option : state.scheduleOptions)
			state.scheduleChecks.add(option.code == 3); // Saturdays
		// With filterActive set, an office must offer the ticked service and the ticked schedule;
		// parking together with Saturdays leaves 101 alone.
		state.filterActive = true;
		data.loadPointsNear(centro);
		assertEquals(List.of("101"), offices());
		// Unticking every schedule keeps only the parking filter: 103 comes back, while 102 stays
		// out because it has no parking.
		state.scheduleChecks.replaceAll(checked -> false);
		data.loadPointsNear(centro);
		assertEquals(List.of("103", "101"), offices());
	}

	@Test
	public void routeBetweenTwoPointsWithAMarkerPerStep() {
		LatLng from = new LatLng(6.2442, -75.5812);
		LatLng to = new LatLng(6.2507, -75.5686);
		// buildRoute returns the polyline and also stores one marker per step in MapState; the
		// route's ends are compared within 1e-5 degrees instead of exactly.
		PolylineOptions route = data.buildRoute(from, to);
		List<LatLng> points = route.getPoints();
		assertEquals(from.latitude, points.get(0).latitude, 1e-5);
		assertEquals(from.longitude, points.get(0).longitude, 1e-5);
		assertEquals(to.latitude, points.get(points.size() - 1).latitude, 1e-5);
		assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-5);
		// One marker per step, titled with its instruction: north first, then right to the east
		MapState state = MapStore.getInstance().state;
		assertEquals(2, state.markerOptions.size());
		assertTrue(state.markerOptions.get(0).getTitle().startsWith("Dirígete hacia el norte"));
		assertTrue(state.markerOptions.get(1).getTitle().startsWith("Gira a la derecha hacia el oriente"));
	}

	@Test
	public void answersOfTheAskedCodeParsedAsTheScreensReadThem() {
		// Answers are picked by the code asked for: FIC02 yields a single fund with its name and
		// term.
		FondoInfo[] fondo = data.getFondoDetail("FIC02");
		assertEquals(1, fondo.length);
		assertEquals("Fondo Plazo 90", fondo[0].getNombre());
		assertEquals("90 días", fondo[0].getPlazo());

		// Each minute keeps both prices
		ArrayList<Quote> history = data.getQuoteHistory("O02", "D02");
		assertEquals(7, history.size());
		assertEquals("09:00", history.get(0).minute);
		assertEquals("3917,20", history.get(0).offer);
		assertEquals("3911,00", history.get(0).demand);

		// The Visa benefits are kept for the list screen that opens next
		ArrayList<VisaBenefit> benefits = data.getFilteredBenefits(null, Filter.VIAJES);
		// assertSame checks that the very list returned is the one stored, not a copy.
		assertSame(benefits, MapStore.getInstance().benefits);
		assertSame(benefits, data.getCurrentBenefits());
		assertEquals("Hoteles", benefits.get(0).name);
		assertEquals(2, data.getFilteredBenefits(null, Filter.PROTECCION).size());

		// Each banner keeps the size its html object gives
		HtmlBanner banner = data.getBanners().get(0);
		// The banner's size is read by reflection from its width and height fields, both as
		// strings.
		assertEquals("320", ReflectionHelpers.getField(banner, "width"));
		assertEquals("100", ReflectionHelpers.getField(banner, "height"));
	}

	@Test
	public void unreachableOrMalformedAnswersGiveTheFallbacks() {
		MapStore.getInstance().benefits.add(new VisaBenefit("Hoteles", "", "", "", "", "", "", ""));
		ArrayList<VisaBenefit> kept = MapStore.getInstance().benefits;
		// The same checks run twice: once with a connection that fails, and once with a server
		// answering an HTML error page instead of the expected data.
		for (final String body : new String[] { null, "<html>Error 500</html>" }) {
			LocalDataService.instance = new LocalDataService() {
				@Override
				public String get(String path) throws IOException {
					if (body == null)
						throw new ConnectException("Connection refused");
					return body;
				}
			};
			// Each call absorbs the failure and returns its fallback: an empty array or list, null
			// for geocoding, a route with no points, and "false" for both update fields.
			assertEquals(0, data.getFondos().length);
			assertTrue(data.getFilterServices().isEmpty());
			assertTrue(data.getBanners().isEmpty());
			assertTrue(data.getSocialPosts(RuntimeEnvironment.getApplication()).isEmpty());
			assertNull(data.getGeocodeResults("Calle 10"));
			assertTrue(data.buildRoute(new LatLng(6.2, -75.5), new LatLng(6.3, -75.6)).getPoints().isEmpty());
			// A failed load leaves the benefits already shown
			assertTrue(data.getFilteredBenefits(null, Filter.VIAJES).isEmpty());
			assertSame(kept, MapStore.getInstance().benefits);
			HashMap<String, String> update = data.checkForUpdate(null);
			assertEquals("false", update.get("version"));
			assertEquals("false", update.get("Obligatory"));
		}
		// A feed with no post is a malformed answer too
		assertThrows(JSONException.class, () -> new ResponseParser().parseMessageResult("{\"data\":[]}"));
	}
}
