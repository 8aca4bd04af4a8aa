// Stands in for the bank's content service, Google's geocoding and directions services and the social feeds: answers each request from the data files in stubs/data.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server, on the loopback address only, port {@link #PORT} (the app's
 * urlServicios setting). Each answer is computed from the request and the data files in
 * {@link #DATA} (a path relative to the project root, the working directory of the build).
 */
public class ReplacementServer {

	public static final int PORT = 8089;
	public static final String DATA = "stubs/data/";

	private static HttpServer server;

	/**
	 * Starts the server once; a port already taken means it is running (for example, started
	 * from another class loader in the same process).
	 */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", ReplacementServer::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Replacement server on http://127.0.0.1:" + PORT + "/");
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		int status = 200;
		String body;
		try {
			JsonElement answer = answer(path, query);
			if (answer == null) {
				status = 404;
				body = object("error", new JsonPrimitive("no existe " + path)).toString();
			} else
				body = answer.toString();
		} catch (Exception e) {
			status = 400;
			body = object("error", new JsonPrimitive(e.toString())).toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static JsonElement answer(String path, Map<String, String> q) throws IOException {
		switch (path) {
		case "version":
			return data("version");
		case "campanias":
			return data("campanias").get("campanias");
		case "fondos":
			return object("Fondos", data("fondos").get("Fondos"));
		case "fondos/detalle":
			return object("fondo", where(data("fondos").getAsJsonArray("Fondos"), "Codigo", q.get("codigo")));
		case "indicadores/categorias":
			return object("Categorias", data("indicadores").get("Categorias"));
		case "indicadores":
			return object("Indicadores", where(data("indicadores").getAsJsonArray("Indicadores"), "categoria", q.get("categoria")));
		case "indicadores/historico": {
			// the indicator is asked by its id or by its name
			JsonArray history = new JsonArray();
			for (JsonElement e : data("indicadores").getAsJsonArray("Indicadores")) {
				JsonObject indicador = e.getAsJsonObject();
				if (text(indicador, "numId").equals(q.get("indicador")) || text(indicador, "NombreIndicador").equals(q.get("indicador")))
					history = indicador.getAsJsonArray("historico");
			}
			return object("IndicadorHistorico", history);
		}
		case "acciones/categorias":
			return object("Categorias", data("acciones").get("Categorias"));
		case "acciones/favoritas":
			return object("Accion", where(data("acciones").getAsJsonArray("Accion"), "favorita", "true"));
		case "acciones": {
			JsonObject acciones = data("acciones");
			String categoria = q.get("categoria");
			if (!categoria.startsWith("c"))
				return object("Accion", where(acciones.getAsJsonArray("Accion"), "categoria", categoria));
			// "c" + identification number: the shares that person holds
			JsonArray propias = new JsonArray();
			JsonArray nemotecnicos = acciones.getAsJsonObject("Tenedores").getAsJsonArray(categoria.substring(1));
			if (nemotecnicos != null)
				for (JsonElement nemotecnico : nemotecnicos)
					propias.addAll(where(acciones.getAsJsonArray("Accion"), "Nemotecnico", nemotecnico.getAsString()));
			return object("Accion", propias);
		}
		case "acciones/detalle":
			return object("Accion", where(where(data("acciones").getAsJsonArray("Accion"), "Nemotecnico", q.get("nemotecnico")), "NombreEmisor", q.get("emisor")));
		case "cotizaciones/categorias":
			return object("Categorias", data("cotizaciones").get("Categorias"));
		case "cotizaciones":
			return object("Cotizaciones", where(data("cotizaciones").getAsJsonArray("Cotizaciones"), "categoria", q.get("categoria")));
		case "cotizaciones/historico": {
			// the minutes of the quote with that offer and demand
			JsonArray history = new JsonArray();
			for (JsonElement e : where(where(data("cotizaciones").getAsJsonArray("Cotizaciones"), "IDOferta", q.get("oferta")), "IDDemanda", q.get("demanda")))
				for (JsonElement r : e.getAsJsonObject().getAsJsonArray("Registos")) {
					JsonObject entry = new JsonObject();
					entry.add("Minuto", r.getAsJsonObject().get("Minuto"));
					entry.add("Oferta", r.getAsJsonObject().get("Oferta"));
					entry.add("Demanda", r.getAsJsonObject().get("Demanda"));
					history.add(entry);
				}
			return object("CotizacionHistorico", history);
		}
		case "informes/tipos": {
			JsonArray tipos = new JsonArray();
			for (JsonElement tipo : data("informes").getAsJsonArray("tipos"))
				tipos.add(object("tipo", tipo));
			return object("tiposInformes", tipos);
		}
		case "informes": {
			JsonArray informes = new JsonArray();
			for (JsonElement informe : where(data("informes").getAsJsonArray("informes"), "tipo", q.get("tipo")))
				informes.add(object("informe", informe));
			return object("informesxtipo", informes);
		}
		case "informes/documentos": {
			JsonArray informe = where(data("informes").getAsJsonArray("informes"), "id", q.get("informe"));
			return object("Informe", informe.size() == 0 ? new JsonArray() : informe.get(0).getAsJsonObject().get("documentos"));
		}
		case "informes/descripcion": {
			JsonObject descripcion = new JsonObject();
			for (JsonElement informe : where(data("informes").getAsJsonArray("informes"), "id", q.get("informe")))
				descripcion.add("descripcioninforme", informe.getAsJsonObject().get("descripcion"));
			return object("informessid", descripcion);
		}
		case "simulador/creditos":
			return object("creditos", data("simulador").get("creditos"));
		case "simulador/segmentos":
			return object("segmentos", data("simulador").get("segmentos"));
		case "simulador/tipostasa":
			return object("tipotasa", data("simulador").get("tipotasa"));
		case "simulador/tasanmv":
			return object("tasanmv", data("simulador").get("tasanmv"));
		case "simulador/tasapolitica":
			return object("Tasa_Politica", data("simulador").get("Tasa_Politica"));
		case "simulador/plazos":
			return object("plazo", data("simulador").get("plazo"));
		case "simulador/ingresos":
			return object("ingresos", data("simulador").get("ingresos"));
		case "simulador/montominimo": {
			// destinations are counted from 1
			JsonObject monto = new JsonObject();
			monto.add("montominimo", data("simulador").getAsJsonArray("montosMinimos").get(Integer.parseInt(q.get("destino")) - 1));
			return object("ingresosMin", array(monto));
		}
		case "simulador/validacionvis": {
			// social-interest housing (up to the VIS ceiling) takes the rate of the income range,
			// any other the policy rate
			JsonObject simulador = data("simulador");
			JsonObject tasa = new JsonObject();
			tasa.add("value", Long.parseLong(q.get("valor")) <= simulador.get("topeVIS").getAsLong()
					? simulador.getAsJsonArray("tasasVIS").get(Integer.parseInt(q.get("ingreso")))
					: simulador.getAsJsonArray("Tasa_Politica").get(0).getAsJsonObject().get("value"));
			return object("ValidacionVIS", array(tasa));
		}
		case "simulador/tasa": {
			JsonObject tasa = new JsonObject();
			tasa.add("value", data("simulador").getAsJsonArray("tasasVIS").get(Integer.parseInt(q.get("ingreso"))));
			return object("tasa", array(tasa));
		}
		case "oficinas/servicios":
			return object("services", data("oficinas").get("services"));
		case "oficinas/horarios":
			return object("scheduleTypes", data("oficinas").get("scheduleTypes"));
		case "oficinas":
			return offices(q);
		case "geocode/json":
			return geocode(q.get("address"));
		case "directions/json":
			return directions(q.get("origin").split(","), q.get("destination").split(","));
		case "visa/beneficios":
			return data("visa").get(q.get("categoria"));
		case "social/facebook":
		case "social/twitter":
		case "social/youtube":
		case "social/instagram":
			return data("social").get(path.substring("social/".length()));
		default:
			return null;
		}
	}

	/**
	 * The points of the asked type within the asked range (km) of the asked point, nearest first,
	 * each with its distance (km) and the time left before it closes ("HH:mm", "00:00" when
	 * closed). With services or schedule types asked, only points offering all of them.
	 */
	static JsonObject offices(Map<String, String> q) throws IOException {
		double lat = Double.parseDouble(q.get("lat"));
		double lng = Double.parseDouble(q.get("lng"));
		double rango = Double.parseDouble(q.get("rango"));
		List<String> servicios = codes(q.get("servicios"));
		List<String> horarios = codes(q.get("horarios"));
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : data("oficinas").getAsJsonArray("points")) {
			JsonObject point = e.getAsJsonObject();
			double distance = distanceKm(lat, lng, point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble());
			if (!text(point.getAsJsonObject("type"), "code").equals(q.get("tipo")) || distance > rango)
				continue;
			List<String> pointServices = new ArrayList<>();
			for (JsonElement s : point.getAsJsonArray("services"))
				pointServices.add(text(s.getAsJsonObject(), "code"));
			List<String> pointSchedules = new ArrayList<>();
			for (JsonElement s : point.getAsJsonArray("schedules"))
				pointSchedules.add(text(s.getAsJsonObject().getAsJsonObject("type"), "code"));
			if (!pointServices.containsAll(servicios) || !pointSchedules.containsAll(horarios))
				continue;
			point.addProperty("distance", Math.round(distance * 1000) / 1000.0);
			point.addProperty("remainingTime", remainingTime(point.getAsJsonArray("schedules")));
			found.add(point);
		}
		found.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
		JsonArray points = new JsonArray();
		found.forEach(points::add);
		return object("points", points);
	}

	/**
	 * Time left until closing under the schedules open now (by their "dias", 1 = Monday), local
	 * time of Colombia.
	 */
	static String remainingTime(JsonArray schedules) {
		ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/Bogota"));
		int minutesLeft = 0;
		for (JsonElement e : schedules) {
			JsonObject schedule = e.getAsJsonObject();
			boolean today = false;
			for (JsonElement day : schedule.getAsJsonArray("dias"))
				today |= day.getAsInt() == now.getDayOfWeek().getValue();
			LocalTime start = LocalTime.parse(schedule.get("startTime").getAsString());
			LocalTime end = LocalTime.parse(schedule.get("endTime").getAsString());
			LocalTime time = now.toLocalTime();
			if (today && !time.isBefore(start) && time.isBefore(end))
				minutesLeft = Math.max(minutesLeft, (end.toSecondOfDay() - time.toSecondOfDay()) / 60);
		}
		return String.format("%02d:%02d", minutesLeft / 60, minutesLeft % 60);
	}

	/**
	 * Google Geocoding shape: the places whose address holds every word asked (accents and case
	 * aside).
	 */
	static JsonObject geocode(String address) throws IOException {
		// Unlike Google's Geocoding service, which resolves any address, a place matches here only
		// when its address in lugares.json contains every asked word, and each result carries just
		// formatted_address and geometry.location, without the address_components, place_id and
		// types Google returns.
		List<String> words = Arrays.asList(plain(address).split("[\\s,]+"));
		JsonArray results = new JsonArray();
		for (JsonElement e : data("lugares").getAsJsonArray("lugares")) {
			JsonObject lugar = e.getAsJsonObject();
			String text = plain(text(lugar, "formatted_address"));
			if (address.trim().isEmpty() || !words.stream().allMatch(text::contains))
				continue;
			JsonObject location = new JsonObject();
			location.add("lat", lugar.get("lat"));
			location.add("lng", lugar.get("lng"));
			JsonObject result = new JsonObject();
			result.add("formatted_address", lugar.get("formatted_address"));
			result.add("geometry", object("location", location));
			results.add(result);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
		answer.add("results", results);
		return answer;
	}

	/**
	 * Google Directions shape: a route of two steps between the two points, first along the
	 * meridian to the destination's latitude, then along the parallel to the destination.
	 */
	static JsonObject directions(String[] origin, String[] destination) {
		// Google's Directions service follows the road network and reports durations; here the
		// route is always two straight steps meeting at one corner, lengths come from the
		// great-circle formula, no duration is given and travel_mode is always DRIVING whatever
		// mode the request asks for.
		double[] a = { Double.parseDouble(origin[0]), Double.parseDouble(origin[1]) };
		double[] b = { Double.parseDouble(destination[0]), Double.parseDouble(destination[1]) };
		double[] corner = { b[0], a[1] };
		String north = b[0] >= a[0] ? "norte" : "sur";
		String east = b[1] >= a[1] ? "oriente" : "occidente";
		// heading north, east is to the right; heading south, to the left
		String turn = (b[0] >= a[0]) == (b[1] >= a[1]) ? "derecha" : "izquierda";
		int first = (int) Math.round(distanceKm(a[0], a[1], corner[0], corner[1]) * 1000);
		int second = (int) Math.round(distanceKm(corner[0], corner[1], b[0], b[1]) * 1000);
		JsonArray steps = new JsonArray();
		steps.add(step(a, corner, first, "Dirígete hacia el " + north + " " + first + " m"));
		steps.add(step(corner, b, second, "Gira a la " + turn + " hacia el " + east + " y continúa " + second + " m hasta tu destino"));
		JsonObject leg = new JsonObject();
		leg.add("distance", distance(first + second));
		leg.add("start_location", latLng(a));
		leg.add("end_location", latLng(b));
		leg.add("steps", steps);
		JsonObject route = new JsonObject();
		route.add("legs", array(leg));
		route.add("overview_polyline", object("points", new JsonPrimitive(encode(a, corner, b))));
		JsonObject answer = new JsonObject();
		answer.addProperty("status", "OK");
		answer.add("routes", array(route));
		return answer;
	}

	static JsonObject step(double[] from, double[] to, int meters, String instructions) {
		JsonObject step = new JsonObject();
		step.add("distance", distance(meters));
		step.addProperty("html_instructions", instructions);
		step.add("polyline", object("points", new JsonPrimitive(encode(from, to))));
		step.add("start_location", latLng(from));
		step.add("end_location", latLng(to));
		step.addProperty("travel_mode", "DRIVING");
		return step;
	}

	static JsonObject distance(int meters) {
		JsonObject distance = new JsonObject();
		distance.addProperty("text", meters < 1000 ? meters + " m" : String.format("%.1f km", meters / 1000.0));
		distance.addProperty("value", meters);
		return distance;
	}

	static JsonObject latLng(double[] point) {
		JsonObject location = new JsonObject();
		location.addProperty("lat", point[0]);
		location.addProperty("lng", point[1]);
		return location;
	}

	/** Google's encoded polyline (5 decimals). */
	static String encode(double[]... points) {
		StringBuilder encoded = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] point : points) {
			long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
			for (long delta : new long[] { lat - lastLat, lng - lastLng }) {
				long value = delta < 0 ? ~(delta << 1) : delta << 1;
				while (value >= 0x20) {
					encoded.append((char) ((0x20 | (value & 0x1f)) + 63));
					value >>= 5;
				}
				encoded.append((char) (value + 63));
			}
			lastLat = lat;
			lastLng = lng;
		}
		return encoded.toString();
	}

	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	static JsonObject data(String name) throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(DATA + name + ".json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	/** The elements whose member has that value. */
	static JsonArray where(JsonArray items, String member, String value) {
		JsonArray found = new JsonArray();
		for (JsonElement item : items)
			if (text(item.getAsJsonObject(), member).equals(value))
				found.add(item);
		return found;
	}

	static String text(JsonObject object, String member) {
		return object.has(member) ? object.get(member).getAsString() : "";
	}

	static JsonObject object(String member, JsonElement value) {
		JsonObject object = new JsonObject();
		object.add(member, value);
		return object;
	}

	static JsonArray array(JsonElement element) {
		JsonArray array = new JsonArray();
		array.add(element);
		return array;
	}

	static List<String> codes(String list) {
		return list == null || list.isEmpty() ? new ArrayList<>() : Arrays.asList(list.split(","));
	}

	static String plain(String text) {
		return Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}
