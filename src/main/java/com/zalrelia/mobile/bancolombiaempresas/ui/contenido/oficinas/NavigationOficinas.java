package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.CameraFactory;
import unnamed.CameraUpdate;
import unnamed.IconFactory;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.MapState;
import unnamed.MapStore;
import unnamed.MapController;
import unnamed.MapMarker;
import unnamed.Navigator;
import unnamed.OfficeType;
import unnamed.ServicePoint;

/**
 * Route screen. It draws the path from the current location to officeData.selectedOffice and lets
 * the user step through the stop markers with the left and right buttons.
 */
public class NavigationOficinas extends ActivityStack implements View.OnClickListener,
																 MapController.MarkerListener{

	/** Objeto principal de Datos del MapState */
	public MapState officeData;
	/** Interaccion normal con componentes del Layout */
	public Button buttonIzquierda, buttonDerecha;
	/** Wrapper del Mapa de Google Maps */
	public MapController map;
	/** Marcadores de las paradas de la ruta al destino actual */
	public ArrayList<MapMarker> markers;
	/** Entero con el index del marcador seleccionado */
	public int currentIndex = 0;
	/** Diseno Layout de label de llegada (header) */
	public TextView textviewLlegar;
	
	/**
	 * Metodo que recibe como parametro el contexto actual de la 
	 * clase NavigationOficinas.class y un objeto wrapper del 
	 * Mapa de GoogleMaps y @return el mismo MapController, para 
	 * asignar el objeto Mapa a su respectivo campo
	 */
	public static MapController setMap(NavigationOficinas navOficinas, MapController map){
		navOficinas.map = map;
		return map;
	}// fin Metodo
	
	public static void runSetupCamera(NavigationOficinas navOficinas){
		navOficinas.setupCamera();
	}// fin
	
	public static MapState getOfficeData(NavigationOficinas navOficinas){
		return navOficinas.officeData;
	}// fin
	
	public static void runDrawRoute(NavigationOficinas navOficinas, PolylineOptions polylineOptions){
		navOficinas.drawRoute(polylineOptions);
	}// fin
	
	/**
	 * Metodo de marcador del destino; consulta el tipo de oficina
	 * para elegir el pin, como los marcadores del mapa de oficinas
	 */
	public final MarkerOptions createMarker(LatLng latLng, String title, String snippet){
		return new MarkerOptions()
				.position(latLng)
				.icon(IconFactory.fromResource(officeData.type.compareTo(OfficeType.SUFI) == 0 ?
						R.drawable.pin_mapa_sufi_on : R.drawable.pin_mapa_on))
				.title(title)
				.snippet(snippet);
	}// fin Metodo
	
	/** Metodo para dibujar la ruta para Navegacion de Oficinas */
	public final void drawRoute(PolylineOptions polylineOptions){
		
		ServicePoint destinationOffice = officeData.selectedOffice;
		map.addMarker(createMarker(new LatLng(destinationOffice.latitude, destinationOffice.longitude), 
										  		getString(R.string.txtSucursal), 
										  		destinationOffice.address));
		
		// markers keeps the same order as markerOptions, and the left and right buttons walk
		// that order.
		for (int i = 0; i < officeData.markerOptions.size(); i++) {
			markers.add(map.addMarker(officeData.markerOptions.get(i)));
		}// fin for
		
		polylineOptions.width(2);
		polylineOptions.color(getResources().getColor(R.color.azulhomefondo));
		
		map.addPolyline(polylineOptions);
		hideProgress();
		
	}// fin Metodo

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_navigation);
		
		Navigator.getInstance().setCurrent(35);
		showProgress();
		
		initViews();
		
	}// fin Metodo
	
	/** Metodo encargado de cargar los objetos asociados a la interfaz */
	public final void initViews() {
		
		// The task is started before officeData is assigned. This works because onPostExecute runs
		// on the UI thread only after initViews has returned.
		new MapLoadTask().execute();
		
		officeData = MapStore.getInstance().state;
		
		textviewLlegar = (TextView) findViewById(R.id.textviewLlegar);
		buttonIzquierda = (Button) findViewById(R.id.buttonIzquierda);
		buttonDerecha = (Button) findViewById(R.id.buttonDerecha);
		exitButton = (Button) findViewById(R.id.btnSalir);
		backButton = (Button) findViewById(R.id.btnBack);
		
		TextView titleText = (TextView) findViewById(R.id.textview_subtitulo);
		LinearLayout footer = (LinearLayout) findViewById(R.id.containerFooter);
		
		textviewLlegar.setTypeface(BaseActivity.boldFont);
		titleText.setTypeface(BaseActivity.regularFont);
		// 170 out of 255 makes the footer background about two thirds opaque.
		footer.getBackground().setAlpha(170);
		
		buttonIzquierda.setOnClickListener(this);
		buttonDerecha.setOnClickListener(this);
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		
		textviewLlegar.setText(getText(R.string.txtLlegar));
		titleText.setText(getText(R.string.txtOficinas));
		
		markers = new ArrayList<MapMarker>();
		
		styleButton(4, exitButton);
		
		//Traficking
		(new AnalyticsTracker()).trackScreen("/Android Como Llegar Oficinas", this);
		
	}// fin Metodo
	
	public final void handleBack(){
		// showingMap is true when the office list was closed with back. In that case the map screen
		// opens; otherwise the list is reopened.
		if(officeData.showingMap){
			Navigator.getInstance().openOficinas(this);
		}else{
			Navigator.getInstance().openListaOficinas(this);
		}// fin if else
	}// fin Metodo

	/** Tarea para acceder al MapController y cargar sus controles */
	public class MapLoadTask extends AsyncTask<Void, Void, MapController>{

		@Override
		public MapController doInBackground(Void... params) {
			return (MapController) findViewById(R.id.map);
		}// fin Metodo
		
		@Override
		public void onPostExecute(MapController result) {	
			// Both a null map and a cancelled task show the load error, and no route is requested.
			if(result == null || isCancelled()){
				Toast.makeText(getApplicationContext(), "Error al cargar el mapa", Toast.LENGTH_LONG).show();
			}else{
				NavigationOficinas.setMap(NavigationOficinas.this, result);				
				NavigationOficinas.runSetupCamera(NavigationOficinas.this);
				// The route is loaded only after the map and camera are set, because drawRoute
				// adds markers and the polyline to map.
				new RouteLoadTask().execute();
			}// fin if else
			
		}// fin Metodo
		
	}// fin Clase Tarea MapLoadTask
	
	/** Metodo que Configura la camara del Mapa de Sucursales con Zoom */
	public final void setupCamera(){
		// Any failure while setting up the camera is only logged. The route request that follows
		// still runs.
		try {
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			map.moveCamera(buildCameraUpdate(Logger.getLocationWithRetries(this),
								officeData.zoom));
			map.setMarkerListener(this);
		} catch (Exception e) {
			Logger.log("Error al cargar el Mapa", LogLevel.ERROR);
		}// fin try catch
	}// fin Metodo
	
	/** Crea la actualizacion de camara centrada en las coordenadas con el zoom dado */
	public final CameraUpdate buildCameraUpdate(double[] coords, float zoom){
		return CameraFactory.newLatLngZoom(new LatLng(coords[0], coords[1]), zoom);
	}// fin Metodo
	
	/** Tarea que retorna la ruta, dado un inicio y un fin */
	public class RouteLoadTask extends AsyncTask<Void, Void, PolylineOptions>{
		
		public LatLng source, destination;
		public ServicePoint destinationOffice;

		@Override
		public PolylineOptions doInBackground(Void... params) {
			return AppDataManager.getInstance().buildRoute(source, destination);
		}// fin Metodo
		
		@Override
		public void onPostExecute(PolylineOptions result) {
			if(result != null){
				NavigationOficinas.runDrawRoute(NavigationOficinas.this, result);
			}// fin if
		}// fin Metodo

		@Override
		public void onPreExecute() {
			// onPreExecute runs on the UI thread, so the location and selectedOffice are read before
			// the background request starts. selectedOffice is the office whose detail was open.
			double[] sourceArray = Logger.getLocationWithRetries(NavigationOficinas.this);
			source = new LatLng(sourceArray[0], sourceArray[1]);
			destinationOffice = NavigationOficinas.getOfficeData(NavigationOficinas.this).selectedOffice;
			destination = new LatLng(destinationOffice.latitude, destinationOffice.longitude);
		}// fin Metodo
		
	}// fin Clase Tarea RouteLoadTask

	@Override
	public void onClick(View v) {
		if(v == exitButton){
			Navigator.getInstance().restartToLogin(this);
		}else{
			if(v == backButton){
				handleBack();
			}else{
				if(v == buttonIzquierda){
					// The index stops at 0. If the list is empty, no info window is shown.
					if(currentIndex > 0)
						currentIndex--;
					if(currentIndex >= 0 && currentIndex < markers.size())
						markers.get(currentIndex).showInfoWindow();
				}else{
					if(v == buttonDerecha){
						// The index stops at the last marker. From -1 it moves to 0.
						if(currentIndex < markers.size() - 1)
							currentIndex++;
						if(currentIndex >= 0 && currentIndex < markers.size())
							markers.get(currentIndex).showInfoWindow();
					}// fin if
				}// fin if else
			}// fin if else
		}// fin if else
		
	}// fin Metodo
	
	@Override
	public boolean onMarkerClick(MapMarker marker) {
		// indexOf returns -1 for a marker that is not in markers, such as the destination marker.
		// The button handlers check for that value.
		currentIndex = markers.indexOf(marker);
		return false;
	}// fin Metodo
	
	@Override
	public void onResume() {
		super.onResume();
		if(progressVisible)
			showProgressDialog();
	}// fin Metodo
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
			handleBack();
		return super.onKeyDown(keyCode, event);
	}// fin Metodo
	
}// fin Clase
