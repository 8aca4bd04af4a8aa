/*
 * Fetches every kind of remote content the screens need through one blocking GET helper. Each
 * public method builds a path with URL-encoded text parameters and calls get. It then passes the
 * response body to the matching ResponseParser method, which owns all JSON handling except version
 * info and benefits, parsed here. IOException and JSONException reach the caller unchanged, so
 * callers must run these methods off the main thread. loadPointsNear also reads the shared map
 * state in MapStore to build its query, and the parser keeps the result.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalrelia.mobile.bancolombiaempresas.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Consulta los servicios de contenido: cada metodo hace un GET a la URL de servicios (el recurso
 * urlServicios) con sus parametros y entrega la respuesta al metodo de ResponseParser que le
 * corresponde.
 */
public class LocalDataService {

	/**
	 * Created on the first getInstance call and shared from then on, together with its single
	 * parser.
	 */
	public static LocalDataService instance = null;
	public ResponseParser parser = new ResponseParser();

	public static LocalDataService getInstance() {
		if (instance == null)
			instance = new LocalDataService();
		return instance;
	}

	/**
	 * GET de la ruta sobre la URL de servicios; devuelve el cuerpo de la respuesta.
	 */
	public String get(String path) throws IOException {
		// The path is appended as-is, so any separator between base and path has to come from the
		// resource value.
		URL url = new URL(BaseActivity.getAppContext().getString(R.string.urlServicios) + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			// An HTTP error status surfaces here as an IOException, so callers never receive an
			// error body as a result.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in 4 KB chunks until read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) != -1; )
				out.write(buffer, 0, n);
			// The whole body is decoded as UTF-8 only after it has all been read, so a multi-byte
			// character split across chunks stays intact.
			return out.toString("UTF-8");
		} finally {
			// Disconnects on success and on any exception from opening or reading.
			connection.disconnect();
		}
	}

	public static String encode(String value) throws IOException {
		// Form encoding, so "a b&c" becomes "a+b%26c" and cannot break the query string.
		return URLEncoder.encode(value, "UTF-8");
	}

	public HashMap<String, String> getVersionInfo() throws IOException, JSONException {
		JSONObject json = new JSONObject(get("version"));
		HashMap<String, String> versions = new HashMap<String, String>();
		// getString throws JSONException when "version" is absent, while optString below yields ""
		// for a missing "obligatory".
		versions.put("version", json.getString("version"));
		versions.put("obligatory", json.optString("obligatory"));
		return versions;
	}

	public ArrayList<HtmlBanner> getBanners() throws IOException, JSONException {
		return parser.parseBanners(get("campanias"));
	}

	public FondoInfo[] getFondos() throws IOException, JSONException {
		return parser.parseFondos(get("fondos"));
	}

	public FondoInfo[] getFondoDetail(String codigo) throws IOException, JSONException {
		return parser.parseFondoDetail(get("fondos/detalle?codigo=" + encode(codigo)));
	}

	public ArrayList<Category> getIndicadorCategories() throws IOException, JSONException {
		return parser.parseIndicadorCategories(get("indicadores/categorias"));
	}

	public ArrayList<IndicadorInfo> getIndicadoresFor(String categoria) throws IOException, JSONException {
		return parser.parseIndicators(get("indicadores?categoria=" + encode(categoria)));
	}

	public ArrayList<HistoricValue> getIndicadorHistory(String indicador) throws IOException, JSONException {
		return parser.parseHistoricIndicators(get("indicadores/historico?indicador=" + encode(indicador)));
	}

	public ArrayList<AccionInfo> getAccionCategories() throws IOException, JSONException {
		return parser.parseAccionCategories(get("acciones/categorias"));
	}

	public ArrayList<AccionInfo> getFavoriteAcciones() throws IOException, JSONException {
		return parser.parseFavoriteAcciones(get("acciones/favoritas"));
	}

	/**
	 * Acciones de una categoria; un codigo "c" seguido de un numero de identificacion da las
	 * acciones de esa persona.
	 */
	public ArrayList<AccionInfo> getAccionesFor(String categoria) throws IOException, JSONException {
		return parser.parseAcciones(get("acciones?categoria=" + encode(categoria)));
	}

	/**
	 * Detalle de la accion de ese nemotecnico y ese emisor.
	 */
	public ArrayList<AccionInfo> getAccionDetail(String nemotecnico, String emisor) throws IOException, JSONException {
		return parser.parseAccionDetail(get("acciones/detalle?nemotecnico=" + encode(nemotecnico) + "&emisor=" + encode(emisor)));
	}

	public ArrayList<Quote> getQuoteCategories() throws IOException, JSONException {
		return parser.parseQuoteCategories(get("cotizaciones/categorias"));
	}

	public ArrayList<Quote> getQuotesFor(String categoria) throws IOException, JSONException {
		return parser.parseQuotes(get("cotizaciones?categoria=" + encode(categoria)));
	}

	public ArrayList<Quote> getQuoteHistory(String oferta, String demanda) throws IOException, JSONException {
		return parser.parseQuoteHistory(get("cotizaciones/historico?oferta=" + encode(oferta) + "&demanda=" + encode(demanda)));
	}

	public ArrayList<Report> getReportTypes() throws IOException, JSONException {
		return parser.parseReportTypes(get("informes/tipos"));
	}

	public ArrayList<Report> getReportsByType(String tipo) throws IOException, JSONException {
		return parser.parseReportsByType(get("informes?tipo=" + encode(tipo)));
	}

	/**
	 * Una consulta por informe; los documentos quedan en el orden de los informes.
	 */
	public ArrayList<Document> buildDocuments(ArrayList<Report> informes) throws IOException, JSONException {
		ArrayList<String> responses = new ArrayList<String>();
		// One request per report, sent in order. The first failure aborts the loop and no
		// documents are returned.
		for (Report informe : informes)
			responses.add(get("informes/documentos?informe=" + encode(informe.id)));
		// The responses stay in the same order as the reports, which the class comment relies on.
		return parser.parseDocuments(responses);
	}

	public String getReportDescription(String informe) throws IOException, JSONException {
		return parser.parseReportDescription(get("informes/descripcion?informe=" + encode(informe)));
	}

	public ArrayList<String> getCredits() throws IOException, JSONException {
		return parser.parseCredits(get("simulador/creditos"));
	}

	public ArrayList<String> getSegments() throws IOException, JSONException {
		return parser.parseSegments(get("simulador/segmentos"));
	}

	public ArrayList<String> getRateTypes() throws IOException, JSONException {
		return parser.parseRateTypes(get("simulador/tipostasa"));
	}

	public double getNmvRate() throws IOException, JSONException {
		return parser.parseNmvRate(get("simulador/tasanmv"));
	}

	/**
	 * Monto minimo a prestar para el destino (1 es el primero).
	 */
	public int getMinimumAmount(int destino) throws IOException, JSONException {
		// Numbers are appended as plain decimal text and need no encoding.
		return parser.parseMinimumAmount(get("simulador/montominimo?destino=" + destino));
	}

	public double getPolicyRate() throws IOException, JSONException {
		return parser.parsePoliticaRate(get("simulador/tasapolitica"));
	}

	public ArrayList<String> getTermOptions() throws IOException, JSONException {
		return parser.parseTermOptions(get("simulador/plazos"));
	}

	public ArrayList<String> getIncomes() throws IOException, JSONException {
		return parser.parseIncomes(get("simulador/ingresos"));
	}

	/**
	 * Tasa que aplica a un inmueble de ese valor para el rango de ingresos (0 es el primero).
	 */
	public double getVisRate(long valor, int ingreso) throws IOException, JSONException {
		return parser.parseValidacionVis(get("simulador/validacionvis?valor=" + valor + "&ingreso=" + ingreso));
	}

	public double getRate(int ingreso) throws IOException, JSONException {
		return parser.parseRate(get("simulador/tasa?ingreso=" + ingreso));
	}

	public ArrayList<FilterOption> getFilterServices() throws IOException, JSONException {
		return parser.parseFilteredServices(get("oficinas/servicios"));
	}

	public ArrayList<FilterOption> getScheduleTypes() throws IOException, JSONException {
		return parser.parseScheduleTypes(get("oficinas/horarios"));
	}

	/**
	 * Puntos del tipo elegido, dentro del rango, cerca de {latitud, longitud}; con el filtro activo
	 * solo los que tienen los servicios y horarios marcados. Quedan en el estado del mapa.
	 */
	public void loadPointsNear(double[] coordinates) throws IOException, JSONException {
		// The same MapState the screens edit, so the type, range and filter checks in force at
		// call time decide the query.
		MapState state = MapStore.getInstance().state;
		String servicios = "";
		String horarios = "";
		// The screens offer the service and schedule filter on the branches tab only
		if (state.filterActive && state.type == OfficeType.SUCURSALES) {
			// serviceChecks and serviceOptions are matched by index. For example, checks [true,
			// false, true] over codes A, B, C give "A,C".
			for (int i = 0; i < state.serviceOptions.size(); i++)
				if (state.serviceChecks.get(i))
					servicios += (servicios.isEmpty() ? "" : ",") + state.serviceOptions.get(i).code;
			for (int i = 0; i < state.scheduleOptions.size(); i++)
				if (state.scheduleChecks.get(i))
					horarios += (horarios.isEmpty() ? "" : ",") + state.scheduleOptions.get(i).code;
		}
		// With no filter, or with nothing checked, servicios and horarios go out as empty
		// parameters. The type goes out by its enum name, for example "SUCURSALES".
		parser.loadPoints(get("oficinas?lat=" + coordinates[0] + "&lng=" + coordinates[1] + "&tipo=" + state.type.name()
				+ "&rango=" + state.rangeKm + "&servicios=" + servicios + "&horarios=" + horarios));
	}

	public ArrayList<GeoResult> getGeocodeResults(String address) throws IOException, JSONException {
		return parser.parseGeocodeResults(get("geocode/json?address=" + encode(address)));
	}

	public PolylineOptions buildRoute(LatLng origin, LatLng destination) throws IOException, JSONException {
		// Each point is sent as "latitude,longitude" in Java's default double text, for example
		// "6.25,-75.56".
		return parser.parseRoute(get("directions/json?origin=" + origin.latitude + "," + origin.longitude
				+ "&destination=" + destination.latitude + "," + destination.longitude));
	}

	/**
	 * Beneficios u ofertas Visa Infinite de la categoria; la respuesta es una lista JSON.
	 */
	public ArrayList<VisaBenefit> getFilteredBenefits(BaseActivity activity, Filter filter) throws IOException, JSONException {
		ArrayList<VisaBenefit> benefits = new ArrayList<VisaBenefit>();
		JSONArray json = new JSONArray(get("visa/beneficios?categoria=" + filter.name()));
		// An empty JSON array gives an empty list.
		for (int i = 0; i < json.length(); i++) {
			JSONObject item = json.getJSONObject(i);
			// The first seven keys are required and getString throws JSONException if one is
			// missing. masInfo is optional and becomes "" when absent.
			benefits.add(new VisaBenefit(item.getString("nombre"), item.getString("titulo"), item.getString("resumen"),
					item.getString("beneficios"), item.getString("legal"), item.getString("inicio"),
					item.getString("fin"), item.optString("masInfo")));
		}
		return benefits;
	}

	/** Ultima publicacion de Facebook */
	public SocialPost getFacebookPost(Context context) throws IOException, JSONException {
		// Shares parseMessageResult with the Twitter call, so both responses must have the same
		// shape.
		return parser.parseMessageResult(get("social/facebook"));
	}

	/** Ultimo video de YouTube */
	public SocialPost getYouTubePost(Context context) throws IOException, JSONException {
		return parser.parseVideoLink(get("social/youtube"));
	}

	/** Ultimo trino de Twitter */
	public SocialPost getTwitterPost(Context context) throws IOException, JSONException {
		return parser.parseMessageResult(get("social/twitter"));
	}

	/** Ultima imagen de Instagram */
	public SocialPost getInstagramPost(Context context) throws IOException, JSONException {
		// Parsed by parseThumbnail, unlike the message and video responses above.
		return parser.parseThumbnail(get("social/instagram"));
	}
}
