/*
 * Turns JSON response text into the app's model objects: rates, funds, indicators, shares, quotes,
 * reports, banners, social posts, service points, routes and geocoding results. Each method parses
 * the text with org.json, looks up one fixed top-level key, and maps each element's fields into a
 * list, an array or a single value. Only loadPoints and parseRoute write to shared state: they
 * clear lists in the MapStore singleton's state and then refill them, so screens reading that
 * state see the latest response. In every method a missing required key or wrong JSON type makes a
 * get call throw JSONException, while opt calls fall back to "", 0 or NaN.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalrelia.mobile.bancolombiaempresas.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so any instance can be reused and its calls may come in any order.
 */
public class ResponseParser {
	
	/**
	 * Reads only the first element of "tasa". An empty array makes getJSONObject(0) throw
	 * JSONException, and a missing or non-numeric "value" returns NaN rather than failing.
	 */
	public double parseRate(String paramMessage) throws JSONException
	{
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("tasa");
		JSONObject jsontemp;
		
		jsontemp=jsonArray.getJSONObject(0);		
		return jsontemp.optDouble("value");
	}
	
	/**
	 * Same single-element pattern as parseRate, but under "tasanmv" the number sits in a field
	 * named "tasa", not "value".
	 */
	public double parseNmvRate(String paramMessage) throws JSONException
	{
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("tasanmv");
		JSONObject jsontemp;
		
		jsontemp=jsonArray.getJSONObject(0);		
		return jsontemp.optDouble("tasa");
	
	}
	
	/**
	 * Same single-element pattern as parseRate under the key "Tasa_Politica". Later elements are
	 * ignored.
	 */
	public double parsePoliticaRate(String paramMessage) throws JSONException
	{
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("Tasa_Politica");
		JSONObject jsontemp;
		
		jsontemp=jsonArray.getJSONObject(0);		
		return jsontemp.optDouble("value");
	}
	
	/**
	 * Keeps the server's order. An element with no "value" adds "" rather than being skipped, so
	 * the list size always equals the array length.
	 */
	public ArrayList<String> parseRateTypes(String paramMessage ) throws JSONException
	{
		ArrayList <String>rateTypes=new ArrayList<String>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("tipotasa");
		for (int i=0;i<jsonArray.length();i++)
			rateTypes.add(jsonArray.getJSONObject(i).optString("value"));
		return rateTypes;
	}
	
	/**
	 * Returns the first element's "value" as a double, NaN when absent. An empty "ValidacionVIS"
	 * array throws.
	 */
	public double parseValidacionVis(String paramMessage) throws JSONException
	{
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("ValidacionVIS");
		JSONObject jsonTemp=jsonArray.getJSONObject(0);
		return jsonTemp.optDouble("value");
	}
	
	
	/**
	 * Uses getString for both fields, so one element lacking "Codigo" or "Fondo" aborts the whole
	 * parse instead of yielding a partial array. An empty "Fondos" array gives a zero-length
	 * array, never null.
	 */
	public FondoInfo[] parseFondos(String paramMessage) throws JSONException
	{
		FondoInfo[] funds=null;
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("Fondos");
		funds=new FondoInfo[jsonArray.length()];
		for (int i=0;i<jsonArray.length();i++)
		{
			funds[i]=new FondoInfo(jsonArray.getJSONObject(i).getString("Codigo").toString(),jsonArray.getJSONObject(i).getString("Fondo").toString());
		}
		return funds;
	}
	
	
	/**
	 * Missing "Id" or "Nombre" values become "" through optString, so a malformed category is
	 * still listed.
	 */
	public ArrayList<Category> parseIndicadorCategories(String paramMessage) throws JSONException
	{
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray=json.getJSONArray("Categorias");
		ArrayList <Category>categories=new ArrayList<Category>();
		for (int i=0;i<jsonArray.length();i++)
			categories.add(new Category(jsonArray.getJSONObject(i).optString("Id").toString(),jsonArray.getJSONObject(i).optString("Nombre").toString()));
		
		return categories;
	}
	
	
	/**
	 * Replaces the shared service-point list with the points in this response. Both lists are
	 * cleared before parsing, so if an element fails halfway the list keeps only the points parsed
	 * before it, and extraPoints stays empty.
	 */
	public void loadPoints(String paramMessage) throws JSONException
	{
		MapStore store=MapStore.getInstance();
		MapState state=store.state;
		state.servicePoints.clear();
		state.extraPoints.clear();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray=json.getJSONArray("points");
		JSONObject jsontemp;
		JSONArray services;
		JSONArray schedules;
		ArrayList<StringTriple> servicesList;
		ArrayList<Schedule> schedulesList;
		String code;
		String name;
		String address;
		String phoneNumber;
		PointType type=null;
		JSONObject typeAux;
		// Reused across iterations. This is harmless because each ServicePoint receives the two
		// doubles by value.
		double []location=new double[2];
		String distance;
		String remainingTime;
		for (int i=0;i<jsonArray.length();i++)
		{
			jsontemp=jsonArray.getJSONObject(i);
			// "type", "services" and "schedules" are required on every point: getJSONObject and
			// getJSONArray throw when any of them is missing.
			typeAux=jsontemp.getJSONObject("type");
			services=jsontemp.getJSONArray("services");
			schedules=jsontemp.getJSONArray("schedules");
			servicesList=new ArrayList<StringTriple>(services.length());
			schedulesList=new ArrayList<Schedule>(schedules.length());
			code=jsontemp.optString("code");
			name=jsontemp.optString("name");
			address=jsontemp.optString("address");
			phoneNumber=jsontemp.optString("phoneNumber");
			type = new PointType(typeAux.optString("code"),typeAux.optString("name"),typeAux.optString("description"));
			// A missing coordinate becomes NaN, which is passed on to the ServicePoint unchanged.
			location[0]=jsontemp.optDouble("latitude");
			location[1]=jsontemp.optDouble("longitude");
			// Raw values go through Logger's formatters. A missing distance reaches formatDistance
			// as NaN, and a missing time reaches formatTime as "".
			distance=Logger.formatDistance(jsontemp.optDouble("distance"));
			remainingTime = Logger.formatTime(jsontemp.optString("remainingTime"));
			for (int j=0;j<services.length();j++)
			{
				// StringTriple takes name first, then code, then description. This differs from
				// the PointType order used for types.
				servicesList.add(new StringTriple(services.getJSONObject(j).optString("name"),services.getJSONObject(j).optString("code"),services.getJSONObject(j).optString("description")));
			}
			for (int j=0;j<schedules.length();j++)
			{
				// Each schedule carries its own nested "type" object, which is required. A
				// schedule without it aborts the whole load.
				typeAux=schedules.getJSONObject(j).getJSONObject("type");
				PointType scheduleType = new PointType(typeAux.optString("code"),typeAux.optString("name"),typeAux.optString("description"));
				schedulesList.add(new Schedule(schedules.getJSONObject(j).optString("startTime"),schedules.getJSONObject(j).optString("endTime"),schedules.getJSONObject(j).optString("day"),scheduleType));
			}
			state.servicePoints.add(new ServicePoint(code,name,address,phoneNumber,type,location[0],location[1],distance,remainingTime,servicesList,schedulesList));
		}
	}
	
	/**
	 * Builds a polyline from the decoded route points and, as a side effect, refills the shared
	 * marker list with one marker per distinct instruction.
	 */
	public PolylineOptions parseRoute(String paramMessage) throws JSONException
	{
		MapStore store=MapStore.getInstance();
		MapState state=store.state;
		// Clears the markers before parsing. A failed parse therefore leaves them empty or
		// partial, never mixed with an older route.
		state.markerOptions.clear();
		JSONObject json = new JSONObject(paramMessage);
		ArrayList <String> instructions=new ArrayList<String>();
		PolylineOptions lineOptions=null;
		DirectionsParser parser = new DirectionsParser();
		// DirectionsParser yields a list of routes, each a list of point maps. The loops below
		// read the "lat", "lng" and "instructions" keys from each map.
		List<List<HashMap<String, String>>> routes = parser.parse(json) ;
        for (int i = 0; i < routes.size(); i++) {
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            // A new PolylineOptions is created per route, so the returned object holds only the
            // last route's points. With no routes the method returns null.
            lineOptions = new PolylineOptions();
            List<HashMap<String, String>> path = routes.get(i);
            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);
                // Double.parseDouble throws NullPointerException, not JSONException, when a point
                // map lacks "lat" or "lng".
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
                // The instructions list is shared across all routes. An instruction text gets a
                // marker only at the first point where it appears. For example, points whose
                // instructions are A, A, B give two markers, one at the first A point and one at
                // the B point.
                if (!instructions.contains(point.get("instructions")))
                {
                	MarkerOptions marker=new MarkerOptions();
                	instructions.add(point.get("instructions"));
                    double[] location = new double[] { lat, lng };
                	marker=marker.position(new LatLng(location[0], location[1])).icon(IconFactory.fromResource(R.drawable.a_un_clic_h)).title((String) point.get("instructions"));
                	state.markerOptions.add(marker);}
            }	
            lineOptions.addAll(points);
	   }
      return lineOptions;
	}
	
	/**
	 * Builds Report objects from each element's nested "tipo" object. Only id and title are
	 * filled; the last two constructor arguments are empty strings.
	 */
	public ArrayList<Report> parseReportTypes(String paramMessage) throws JSONException
	{
		ArrayList<Report>aux=new ArrayList<Report>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("tiposInformes");
		for (int i=0;i<jsonArray.length();i++)
		{
			JSONObject json2=jsonArray.getJSONObject(i).getJSONObject("tipo");
			Report report=new Report(json2.getString("id"),json2.getString("titulo"),"","");
			aux.add(report);
		}
		return aux;
	}

	/**
	 * Same as parseReportTypes, but reads "informesxtipo" entries and their nested "informe"
	 * object.
	 */
	public ArrayList<Report> parseReportsByType(String paramMessage) throws JSONException
	{
		ArrayList<Report>aux=new ArrayList<Report>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("informesxtipo");
		for (int i=0;i<jsonArray.length();i++)
		{
			JSONObject json2=jsonArray.getJSONObject(i).getJSONObject("informe");
			Report report=new Report(json2.getString("id"),json2.getString("titulo"),"","");
			aux.add(report);
		}
		return aux;
	}
	
	
	/**
	 * Maps every element of "fondo" into a detailed FondoInfo. Each of the sixteen keys is read
	 * with getString, so one missing key aborts the whole array.
	 */
	public FondoInfo[] parseFondoDetail(String paramMessage) throws JSONException
	{
		FondoInfo[] fondoList=null;
		JSONObject json2 = new JSONObject(paramMessage);
		JSONArray jsonArray = json2.getJSONArray("fondo");
		fondoList=new FondoInfo[jsonArray.length()];
		for (int i=0;i<jsonArray.length();i++)
		{
			// "Adiciones" and "Comision" have their commas replaced with points, turning a value
			// such as "1,5" into "1.5". The other fields are passed as received.
			fondoList[i]=new FondoInfo(jsonArray.getJSONObject(i).getString("Nombre").toString(),
					jsonArray.getJSONObject(i).getString("Descrip").toString(),
					jsonArray.getJSONObject(i).getString("plazoResult").toString(),
					jsonArray.getJSONObject(i).getString("valResult").toString(),
					jsonArray.getJSONObject(i).getString("valMillonesResult").toString(),
					jsonArray.getJSONObject(i).getString("Adiciones").toString().replace(",", "."),
					jsonArray.getJSONObject(i).getString("Comision").toString().replace(",", "."),
					jsonArray.getJSONObject(i).getString("Retiros").toString(),
					jsonArray.getJSONObject(i).getString("mMinInv").toString(),
					jsonArray.getJSONObject(i).getString("SaldoMin").toString(),
					jsonArray.getJSONObject(i).getString("valfechaCierre").toString(),
					jsonArray.getJSONObject(i).getString("por1").toString(),
					jsonArray.getJSONObject(i).getString("por2").toString(),
					jsonArray.getJSONObject(i).getString("por3").toString(),
					jsonArray.getJSONObject(i).getString("por4").toString(),
					jsonArray.getJSONObject(i).getString("Nota").toString());				
		}
		return fondoList;
	}
	
	/**
	 * The value, start date and id are kept as strings. "Variacion" is read with optInt, so a
	 * missing value gives 0 and a fractional number loses its fraction.
	 */
	public ArrayList<IndicadorInfo> parseIndicators(String paramMesagge) throws JSONException
	{
		ArrayList <IndicadorInfo> indicators=new ArrayList<IndicadorInfo>();
		JSONObject json = new JSONObject(paramMesagge);
		JSONArray jsonArray = json.getJSONArray("Indicadores");
		for (int i=0;i<jsonArray.length();i++)
			indicators.add(new IndicadorInfo(jsonArray.getJSONObject(i).optString("NombreIndicador"),jsonArray.getJSONObject(i).optString("ValorIndicador").toString(),jsonArray.getJSONObject(i).optString("FechaInicioVigencia").toString(),jsonArray.getJSONObject(i).optInt("Variacion"),jsonArray.getJSONObject(i).optString("numId").toString()));
		
		return indicators;
	}
	
	/**
	 * Reads the summary fields of each share. It uses the seven-argument AccionInfo constructor,
	 * the same mapping as parseFavoriteAcciones.
	 */
	public ArrayList<AccionInfo> parseAcciones(String paramMessage) throws JSONException
	{
		ArrayList<AccionInfo> acciones=new ArrayList<AccionInfo>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("Accion");
		for (int i=0;i<jsonArray.length();i++)
		{
			JSONObject jsonObject=jsonArray.getJSONObject(i);
			acciones.add(new AccionInfo(jsonObject.optString("Nemotecnico"),jsonObject.optString("NombreEmisor"),jsonObject.optString("HoraRegistro"),jsonObject.optString("Cantidad"),jsonObject.optString("Precio"),jsonObject.optString("Variacion"),jsonObject.optString("MarcaPrecio")));
			
		}
		return acciones;
	}
	
	/**
	 * Unlike the other methods, this one expects a top-level JSON array, not an object.
	 */
	public ArrayList<HtmlBanner> parseBanners(String paramMessage) throws JSONException
	{
		ArrayList <HtmlBanner> banners=new ArrayList<HtmlBanner>();
		JSONArray json=new JSONArray(paramMessage);
		for (int i=0;i<json.length();i++)
		{
			HtmlBanner aux=new HtmlBanner();
			JSONObject jsonObject=json.getJSONObject(i);
			aux.setId(jsonObject.optInt("id"));
			aux.setColor(jsonObject.optString("color"));
			aux.setDate(jsonObject.optString("fecha"));
			// "html" is required on each banner. Its "image" string is stored unchanged and also
			// decoded into a bitmap below.
			JSONObject jsonObjectAux=jsonObject.getJSONObject("html");
			aux.setImage(jsonObjectAux.optString("image"));
			// the Base64 image data follows the first comma
			String [] auxArray=aux.getImage().split(",");
			// Uses only the text between the first and second comma. A string with no comma throws
			// ArrayIndexOutOfBoundsException, and invalid Base64 makes Base64.decode throw
			// IllegalArgumentException; neither is a JSONException.
			byte[] decodedString = Base64.decode(auxArray[1], Base64.DEFAULT);
			InputStream inputStream = new ByteArrayInputStream(decodedString);
			// BitmapFactory.decodeStream returns null when the bytes are not a decodable image. In
			// that case the banner is still added, with a null bitmap.
			aux.setBitmap(BitmapFactory.decodeStream(inputStream));
			aux.setWidth(jsonObjectAux.optString("ancho"));
			aux.setHeight(jsonObjectAux.optString("alto"));
			aux.setUrl(jsonObjectAux.optString("link"));
			banners.add(aux);
			
		}
		return banners;
	}
	
	/**
	 * Each category becomes a three-string Quote in the order id, enum name, display name.
	 */
	public ArrayList<Quote> parseQuoteCategories(String paramMessage) throws JSONException 
	{
		ArrayList <Quote >categories=new ArrayList<Quote>();
		JSONObject json = new JSONObject(paramMessage);
		JSONObject jsonObject2;
		JSONArray jsonArray = json.getJSONArray("Categorias");
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonObject2=jsonArray.getJSONObject(i);
			categories.add(new Quote(jsonObject2.optString("Id"),jsonObject2.optString("NombreEnum"),jsonObject2.optString("Nombre")));		
		}
		return categories;
		
	}
	
	
	/**
	 * Collects each element's "value" in order, with "" for elements lacking it.
	 */
	public ArrayList <String> parseCredits(String paramMessage) throws JSONException
	{
		ArrayList <String> credits=new ArrayList<String>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("creditos");
		for (int i=0;i<jsonArray.length();i++)
			credits.add(jsonArray.getJSONObject(i).optString("value"));
		return credits;
	}
	
	/**
	 * Date and value stay strings exactly as received. No sorting is done, so the history keeps
	 * the server's order.
	 */
	public ArrayList <HistoricValue> parseHistoricIndicators(String paramMessage) throws JSONException
	{
		ArrayList <HistoricValue> history=new ArrayList<HistoricValue>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("IndicadorHistorico");
		for (int i=0;i<jsonArray.length();i++)
		{
			JSONObject jsonTemp=jsonArray.getJSONObject(i);
			history.add(new HistoricValue(jsonTemp.optString("FechaVigencia"),jsonTemp.optString("Valor")));
		}
		return history;
	}
	
	/**
	 * Adds value, minimum and maximum price and recording date to the fields that parseAcciones
	 * reads.
	 */
	public ArrayList<AccionInfo> parseAccionDetail(String paramMessage) throws JSONException
	{
		// Same loop as parseAcciones, but uses the eleven-argument AccionInfo constructor so the
		// extra detail fields are filled.
		ArrayList<AccionInfo> acciones=new ArrayList<AccionInfo>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("Accion");
		for (int i=0;i<jsonArray.length();i++)
		{
			JSONObject jsonObject=jsonArray.getJSONObject(i);
			acciones.add(new AccionInfo(jsonObject.optString("Nemotecnico"),jsonObject.optString("NombreEmisor"),jsonObject.optString("HoraRegistro"),
					jsonObject.optString("Cantidad"),jsonObject.optString("Precio"),jsonObject.optString("Variacion"),
					jsonObject.optString("MarcaPrecio"),jsonObject.optString("Valor"),jsonObject.optString("precioMin"),jsonObject.optString("precioMax"),jsonObject.optString("FechaGrabacion")));
			
		}
		return acciones;
	}
	
	/**
	 * Uses the same key and mapping as parseAcciones, so both produce identical lists for the same
	 * message.
	 */
	public ArrayList<AccionInfo> parseFavoriteAcciones(String paramMessage) throws JSONException
	{
		ArrayList<AccionInfo> acciones=new ArrayList<AccionInfo>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("Accion");
		for (int i=0;i<jsonArray.length();i++)
		{
			JSONObject jsonObject=jsonArray.getJSONObject(i);
			acciones.add(new AccionInfo(jsonObject.optString("Nemotecnico"),jsonObject.optString("NombreEmisor"),jsonObject.optString("HoraRegistro")
					,jsonObject.optString("Cantidad"),jsonObject.optString("Precio"),jsonObject.optString("Variacion"),jsonObject.optString("MarcaPrecio")));
			
		}
		return acciones;
	}
	
	/**
	 * Each entry becomes a Quote built from minute, offer and demand strings.
	 */
	public ArrayList <Quote> parseQuoteHistory (String paramMessage) throws JSONException
	{
		ArrayList <Quote>quoteHistory=new ArrayList<Quote>();
		JSONObject json = new JSONObject(paramMessage);
		JSONObject jsonObject2;
		JSONArray jsonArray = json.getJSONArray("CotizacionHistorico");
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonObject2=jsonArray.getJSONObject(i);
			// The last Quote argument is always "" here.
			quoteHistory.add(new Quote(jsonObject2.optString("Minuto"),jsonObject2.optString("Oferta"),jsonObject2.optString("Demanda"),""));			
		}
		return quoteHistory;
	}
	
	/**
	 * Reads a single object under "informessid", not an array. A missing "descripcioninforme"
	 * returns "".
	 */
	public String parseReportDescription(String paramMessage) throws JSONException
	{
		JSONObject json = new JSONObject(paramMessage);
		JSONObject jsonObject2=json.getJSONObject("informessid");
		String description= jsonObject2.optString("descripcioninforme");
		return description;
	}
	
	/**
	 * Builds one Quote per element of "Cotizaciones". Each Quote carries its header fields and the
	 * list of per-minute entries taken from that element's "Registos".
	 */
	public ArrayList<Quote> parseQuotes(String paramMessage) throws JSONException
	{
		ArrayList <Quote.QuoteEntry> quoteEntryList;
		ArrayList <Quote> quoteList=new ArrayList<Quote>();
		JSONObject json = new JSONObject(paramMessage);
		JSONObject jsonObject2;
		JSONArray jsonArray = json.getJSONArray("Cotizaciones");
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonObject2=jsonArray.getJSONObject(i);
			// A fresh list per quote keeps entries from one quote out of the next.
			quoteEntryList=new ArrayList <Quote.QuoteEntry>();
			JSONArray jsonArray2 = jsonObject2.getJSONArray("Registos");
			// QuoteEntry is an inner class, so each entry needs an enclosing Quote instance.
			// accAux serves only that purpose and is not added to the list.
			Quote accAux=new Quote();
			for (int j=0;j<jsonArray2.length();j++)
			{
				JSONObject entry=jsonArray2.getJSONObject(j);
				quoteEntryList.add(accAux.new QuoteEntry(entry.optString("Minuto"),
						entry.optString("Oferta"),entry.optString("Demanda"),entry.optString("VariacionO"),entry.optString("VariacionD")));
			}
			// Keeps the first ten characters of "Fecha". A shorter or missing value ("" from
			// optString) throws StringIndexOutOfBoundsException, which escapes as an unchecked
			// exception.
			quoteList.add(new Quote(jsonObject2.optString("Fecha").substring(0, 10),jsonObject2.optString("Nombre"),
					jsonObject2.optString("Titulo"),jsonObject2.optString("IDDemanda"),jsonObject2.optString("IDOferta")
					,jsonObject2.optString("IDIndicador"),jsonObject2.optString("Decimales"),jsonObject2.optString("Prefijo")
					,jsonObject2.optString("Postfijo"),quoteEntryList));
		}
		
		
		return quoteList;
	}

	/**
	 * Filter options take an integer code. A missing or non-numeric "code" gives 0.
	 */
	public ArrayList<FilterOption> parseScheduleTypes(String paramMessage) throws JSONException
	{
		ArrayList <FilterOption> scheduleTypes=new ArrayList<FilterOption>();
		JSONObject json=new JSONObject(paramMessage);
		JSONObject json1;
		JSONArray jsonArray=json.getJSONArray("scheduleTypes");
		for (int i=0;i<jsonArray.length();i++)
		{
			json1=jsonArray.getJSONObject(i);
			scheduleTypes.add(new FilterOption(json1.optInt("code"),json1.optString("name"),json1.optString("description")));
		}
		return scheduleTypes;
	}
	
	
	/**
	 * Takes "message" from the first "data" element. The three numeric fields are all 0 here.
	 */
	public SocialPost parseMessageResult(String paramMessage) throws JSONException
	{
		JSONObject json=new JSONObject(paramMessage);
		JSONArray jsonArray=json.getJSONArray("data");
		JSONObject jsonTemp=jsonArray.getJSONObject(0);
		return new SocialPost(jsonTemp.optString("message"),0,0,0);
	}
	
	/**
	 * Follows data[0].images.thumbnail. Each of those levels is required, while the url, width and
	 * height fall back to "", 0 and 0. The last argument is 3 as it stands.
	 */
	public SocialPost parseThumbnail(String paramMessage) throws JSONException
	{
		JSONObject json=new JSONObject(paramMessage);
		JSONArray jsonArray=json.getJSONArray("data");
		JSONObject jsonTemp=jsonArray.getJSONObject(0).getJSONObject("images").getJSONObject("thumbnail");
		return new SocialPost(jsonTemp.optString("url"),jsonTemp.optInt("width"),jsonTemp.optInt("height"),3);
	}
	
	/**
	 * Only the first element of "data" is read: its "link" is a video page address. The size is
	 * left at 0 and the type is 2 (video).
	 */
	public SocialPost parseVideoLink(String paramMessage) throws JSONException
	{
		JSONObject json=new JSONObject(paramMessage);
		JSONArray jsonArray=json.getJSONArray("data");
		return new SocialPost(jsonArray.getJSONObject(0).optString("link"),0,0,2);
	}
	
	/**
	 * Concatenates the "Informe" entries of every message in input order. All seven fields use
	 * getString, so one bad entry in any message aborts the whole result.
	 */
	public ArrayList<Document> parseDocuments(ArrayList<String> paramMessage) throws JSONException
	{
		ArrayList<Document>documents=new ArrayList<Document>();
		JSONObject json2;
		JSONArray jsonArray2;
		for (int i=0;i<paramMessage.size();i++)
		{
			json2 = new JSONObject(paramMessage.get(i));
			jsonArray2 = json2.getJSONArray("Informe");
			for (int j=0;j<jsonArray2.length();j++)
			{
				JSONObject jsonObject=jsonArray2.getJSONObject(j);
				documents.add(new Document(jsonObject.getString("CODDOC"),jsonObject.getString("TIPDOCU"),jsonObject.getString("FECPUB"),
						jsonObject.getString("TITULO"),jsonObject.getString("DESCRI"),jsonObject.getString("ARCHIV"),jsonObject.getString("TIPDOC")));
			}
		}
		return documents;
	}
	
	/**
	 * Collects each "ingresos" element's "value" string in order.
	 */
	public ArrayList <String> parseIncomes(String paramMessage) throws JSONException
	{
		ArrayList <String>incomes=new ArrayList<String>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("ingresos");
		JSONObject jsonTemp;
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonTemp=jsonArray.getJSONObject(i);
			incomes.add(jsonTemp.optString("value"));
		}
		return incomes;
	}
	
	/**
	 * Uses AccionInfo's two-argument constructor to hold an id and a name pair.
	 */
	public ArrayList <AccionInfo>parseAccionCategories(String paramMessage) throws JSONException
	{
		ArrayList<AccionInfo> pairList=new ArrayList<AccionInfo>();
		JSONObject json = new JSONObject(paramMessage);
		JSONObject jsonObject2;
		JSONArray jsonArray = json.getJSONArray("Categorias");
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonObject2=jsonArray.getJSONObject(i);
			pairList.add(new AccionInfo(jsonObject2.optString("Id"),jsonObject2.optString("Nombre")));
		}
		return pairList;
	}
	
	/**
	 * Returns the first element's "montominimo" as an int, 0 when absent. An empty "ingresosMin"
	 * array throws.
	 */
	public int parseMinimumAmount(String paramMessage) throws JSONException
	{
		JSONObject json=new JSONObject(paramMessage);
		JSONArray amounts=json.getJSONArray("ingresosMin");
		JSONObject first=amounts.getJSONObject(0);
		return first.optInt("montominimo");
		
	}
	
	/**
	 * Collects the term choices from "plazo" as strings, in server order.
	 */
	public ArrayList <String> parseTermOptions(String paramMessage) throws JSONException
	{
		ArrayList <String> termOptions=new ArrayList<String>();
		JSONObject json = new JSONObject(paramMessage);
		JSONArray jsonArray = json.getJSONArray("plazo");
		JSONObject jsonObject2;
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonObject2=jsonArray.getJSONObject(i);
			termOptions.add(jsonObject2.optString("value"));
		}
		return termOptions;
	}
	
	/**
	 * Collects the "value" of each "segmentos" element, in server order.
	 */
	public ArrayList <String>parseSegments(String paramMessage) throws JSONException
	{
		ArrayList <String> segments=new ArrayList<String>();
		JSONObject json=new JSONObject(paramMessage);
		JSONArray jsonArray=json.getJSONArray("segmentos");
		JSONObject jsonTemp;
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonTemp=jsonArray.getJSONObject(i);
			segments.add(jsonTemp.optString("value"));
		}
		return segments;
	}
	
	/**
	 * Keeps only services whose "filter" flag is "y", ignoring case and surrounding spaces. For
	 * example, " Y " is kept, while "yes" or a missing flag is skipped.
	 */
	public ArrayList <FilterOption>parseFilteredServices(String paramMessage) throws JSONException
	{
		JSONObject json=new JSONObject(paramMessage);
		JSONArray jsonArray=json.getJSONArray("services");
		ArrayList<FilterOption> filteredServices=new ArrayList<FilterOption>();
		JSONObject jsonTemp;
		for (int i=0;i<jsonArray.length();i++)
		{
			jsonTemp=jsonArray.getJSONObject(i);
			if (jsonTemp.optString("filter").toLowerCase().trim().compareTo("y")==0)
				filteredServices.add(new FilterOption(jsonTemp.optInt("code"),jsonTemp.optString("name"),jsonTemp.optString("description")));
		}
		return filteredServices;
	}
	
	/**
	 * Returns an empty list, not an exception, when the status is anything other than exactly
	 * "OK", including when it is missing.
	 */
	public ArrayList<GeoResult> parseGeocodeResults(String paramMesssage) throws JSONException
	{
		ArrayList<GeoResult> geoResults=new ArrayList<GeoResult>();
		JSONObject json=new JSONObject(paramMesssage);
		JSONArray jsonArray2;
		if (json.optString("status").compareTo("OK")==0)
		{
			jsonArray2=json.getJSONArray("results");
			for (int i=0;i<jsonArray2.length();i++)
			{
				JSONObject jsonTemp=jsonArray2.getJSONObject(i);
				JSONObject jsonTemp2=jsonTemp.getJSONObject("geometry");
				JSONObject jsonTemp3=jsonTemp2.getJSONObject("location");
				// Each result needs "geometry" and "location" objects. The address falls back to
				// "" and the coordinates to NaN.
				geoResults.add(new GeoResult(jsonTemp.optString("formatted_address"),jsonTemp3.optDouble("lat"),jsonTemp3.optDouble("lng")));
			}
		}
		return geoResults;
	}
}
