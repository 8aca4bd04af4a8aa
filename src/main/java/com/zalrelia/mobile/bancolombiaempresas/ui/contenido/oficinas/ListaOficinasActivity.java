package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.GeoResult;
import unnamed.Logger;
import unnamed.MapState;
import unnamed.MapStore;
import unnamed.Navigator;
import unnamed.OfficeDialog;
import unnamed.OfficeListAdapter;
import unnamed.OfficeType;
import unnamed.ServicePoint;

/**
 * Office list screen. It shows the service points held in the shared MapState, switches between
 * office types with the footer tabs, and searches for addresses to reload offices around a chosen
 * place.
 */
public class ListaOficinasActivity extends ActivityStack implements View.OnClickListener,
																	   AdapterView.OnItemClickListener,
																	   TextView.OnEditorActionListener{
	
	/** Instancia del objeto principal de datos del MapState */
	public MapState officeData;
	/** Fragmento de Diseno del Filtro de Oficinas */
	public AutoCompleteTextView filterEditText;
	/** Tarea para obtencion de puntos de servicio dada ubicacion del usuario*/
	public static LocationOfficesTask currentLocationTask;
	/** Diseno de botones para lista de oficinas */
	public ImageButton btnFind, btnFilter, btnList, btnSucursales, btnCajeros, btnCorresponsales;
	/** Diseno del View pertinente para las acciones */
	public ListView officesList;
	/** Resultados referentes a la busqueda del filtro oficinas */
	public ArrayList<GeoResult> searchResults;
	/** Objetos para el Diseno Layout requerido*/
	public LinearLayout footerLayout;
	public TextView titleText;
	
	
	/**
	 * Clase encargada de obtener datos de Oficinas dada la ubicacion
	 * actual, para realizar la consulta de oficinas por ubicacion.
	 * 
	 * Se invoca AppDataManager.getInstance().loadPointsNear({lat, long})
	 * para obtener las oficinas de dicha ubicacion.
	 */
	public class LocationOfficesTask extends AsyncTask<double[], Void, Void>{
		
		@Override
		public Void doInBackground(double[]... coords) {
			AppDataManager.getInstance().loadPointsNear(coords[0]);
			return null;
		}// fin Metodo
		
		@Override
		public void onPostExecute(Void result) {
			// Only the UI thread gets here, so officeData can be read without locking. When
			// servicePoints is null the list is left as it was.
			MapState mapState = ListaOficinasActivity.getOfficeData(ListaOficinasActivity.this);
			if(mapState.servicePoints != null){
				// The static currentLocationTask is replaced because an AsyncTask instance can be
				// executed only once.
				currentLocationTask = new LocationOfficesTask();
				ListaOficinasActivity.runPopulateList(ListaOficinasActivity.this);
			}// fin if
		}// fin Metodo
	}// fin AsnycTask
	
	
	/**
	 * Clase encargada de entregar el punto de servicio seleccionado a
	 * ListaOficinasActivity.showOfficeDetail(ServicePoint, Bitmap) para
	 * mostrar su detalle. La imagen no se asigna y se entrega sin valor.
	 */
	public class OfficeDetailTask extends AsyncTask<ServicePoint, Void, Void>{
		
		/** Instancia del objeto del Punto de Servicio */
		public ServicePoint office;
		/** Instancia del objeto Bitmap con la Imagen del corporativo */
		public Bitmap photo;
		
		/** Metodo que guarda el punto de servicio a mostrar */
		@Override
		public Void doInBackground(ServicePoint... params) {
			// Kept in a field so that onPostExecute, on the UI thread, can hand the same point to
			// the dialog.
			office = params[0];
			return null;
		}// fin Metodo
		
		@Override
		public void onPostExecute(Void result) {
			// photo is never assigned in this task, so the dialog always receives null as the
			// image.
			ListaOficinasActivity.runShowOfficeDetail(ListaOficinasActivity.this, office, photo);
		}// fin Metodo
	}// fin AsyncTask
	
	
	/** Metodo que ejecuta la tarea de poblado de Lista de Oficinas */
	public final void populateList() {
		officesList.setAdapter(new OfficeListAdapter(this, this, 
						R.layout.lista_oficinas_row, officeData.servicePoints, officeData.type));
		// The filter button is coloured and enabled here only on the SUCURSALES tab. On the other
		// tabs selectTab has already greyed it out and disabled it.
		if(officeData.type.compareTo(OfficeType.SUCURSALES) == 0){
			if(officeData.filterActive){
				btnFilter.setBackgroundResource(R.drawable.btn_filtro_amarillo);
			}else{
				btnFilter.setBackgroundResource(R.drawable.btn_filtro);
			}// fin if else
			btnFilter.setEnabled(true);
		}// fin if
		// This closes the loading indicator opened in onCreate or in onClick.
		hideProgress();
	}// fin Metodo
	
	
	/**
	 * Metodo invocado desde OfficeDetailTask.onPostExecute el cual inicializa
	 * la clase OfficeDialog que dada la imagen del corporativo y el punto
	 * de servicio muestra el respectivo Dialog
	 * 
	 * @param servicePoint PDS al cual se requiere ver detalle
	 * @param photo Imagen del corporativo al cual pertenece el PDS
	 */
	public final void showOfficeDetail(ServicePoint servicePoint, Bitmap photo){
		// The dialog is not cancelable, so it can only be closed by its own controls.
		Dialog dialogOfficeDetail = new OfficeDialog(this, servicePoint, photo);
		dialogOfficeDetail.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogOfficeDetail.setCancelable(false);
		dialogOfficeDetail.show();
		hideProgress();
	}// fin Metodo

	/** Tarea que realiza la busqueda de ubicaciones para el filtro de Oficinas */
	public class OfficeSearchTask extends AsyncTask<String, Void, ArrayList<GeoResult>>{

		@Override
		public ArrayList<GeoResult> doInBackground(String... name) {
			return AppDataManager.getInstance().getGeocodeResults(name[0]);
		}

		@Override
		public void onPostExecute(ArrayList<GeoResult> result) {
			// An empty result leaves both the previous suggestions and searchResults unchanged.
			if(result != null && !result.isEmpty()){
				// searchResults must be stored before the dropdown is shown. onItemClick maps a
				// chosen suggestion back to its coordinates by matching the address text against
				// this list.
				ListaOficinasActivity.setSearchResults(ListaOficinasActivity.this, result);
				ArrayList<String> info = new ArrayList<String>();
				// Suggestion i corresponds to result i, and onItemClick relies on that match.
				for (int i = 0; i < result.size(); i++)
					info.add(result.get(i).address);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
												ListaOficinasActivity.this, 
												R.layout.list_item_filtro, info);
				ListaOficinasActivity.getFilterEditText(ListaOficinasActivity.this).setAdapter(adapter);
				ListaOficinasActivity.getFilterEditText(ListaOficinasActivity.this).showDropDown();
			}else{
				presentContinueDialog(getString(R.string.exErrorGeneral));
			}// fin if else
			ListaOficinasActivity.this.hideProgress();
		}// fin Metodo
	}// fin AsyncTask
	
	
	/** 
	 * Actualiza el objeto ListaOficinasActivity.searchResults que contiene la 
	 * lista de suggestions para filtro de Oficinas
	 * 
	 * @param results Lista de sugerencias del filtro
	 */
	public static ArrayList<GeoResult> setSearchResults(
			ListaOficinasActivity activity, ArrayList<GeoResult> results) {
		activity.searchResults = results;
		return results;
	}// fin Metodo
	
	
	public static MapState getOfficeData(ListaOficinasActivity activity){
		return activity.officeData;
	}// fin
	
	public static void runPopulateList(ListaOficinasActivity activity){
		activity.populateList();
	}// fin
	
	public static void runShowOfficeDetail(ListaOficinasActivity activity, 
											  ServicePoint servicePoint, Bitmap photo){
		activity.showOfficeDetail(servicePoint, photo);
	}// fin
	
	public static AutoCompleteTextView getFilterEditText(ListaOficinasActivity activity){
		return activity.filterEditText;
	}// fin
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_oficinas);
		
		Navigator.getInstance().setCurrent(30);
		
		showProgress();
		
		// initViews must run first, because it assigns officeData and officesList, and
		// populateList reads both.
		initViews();
		populateList();
		
	}// fin Metodo
	
	/** Metodo encargado de cargar los objetos asociados a la interfaz */
	public final void initViews() {
		
		filterEditText = (AutoCompleteTextView) findViewById(R.id.edittextFiltro);
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		btnFind = (ImageButton) findViewById(R.id.imbFind);
		btnFilter = (ImageButton) findViewById(R.id.imbFiltro);
		btnList = (ImageButton) findViewById(R.id.imbListaOficinas);
		btnSucursales = (ImageButton) findViewById(R.id.imbSucursales);
		btnCajeros = (ImageButton) findViewById(R.id.imbCajeros);
		btnCorresponsales = (ImageButton) findViewById(R.id.imbCorresponsales);
		officesList = (ListView) findViewById(R.id.listInfo);
		footerLayout = (LinearLayout) findViewById(R.id.footer_opc);
		titleText = (TextView) findViewById(R.id.textview_subtitulo);
		
		// This is a fresh instance for the static field. It is not executed here.
		currentLocationTask = new LocationOfficesTask();
		
		btnList.setBackgroundResource(R.drawable.btn_pinbco);
		filterEditText.setTypeface(BaseActivity.regularFont);
		titleText.setTypeface(BaseActivity.regularFont);
		
		//Set Listeners
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		btnFind.setOnClickListener(this);
		btnFilter.setOnClickListener(this);
		btnList.setOnClickListener(this);
		btnSucursales.setOnClickListener(this);
		btnCajeros.setOnClickListener(this);
		btnCorresponsales.setOnClickListener(this);
		officesList.setOnItemClickListener(this);
		filterEditText.setOnItemClickListener(this);
		filterEditText.setOnEditorActionListener(this);
		
		// officeData is the shared MapStore state. Changes made here, such as type,
		// keepMarkers, selectedMarker and showingMap, are visible to the map and the route screen.
		officeData = MapStore.getInstance().state;
		
		styleButton(4, exitButton);
		
		// Any type other than SUCURSALES or CAJEROS selects the corresponsales tab.
		if(officeData.type.compareTo(OfficeType.SUCURSALES) == 0){
			selectTab(btnSucursales);
		}else{
			if(officeData.type.compareTo(OfficeType.CAJEROS) == 0){
				selectTab(btnCajeros);
			}else{
				selectTab(btnCorresponsales);
			}// fin if else
		}// fin if else

		//Traficking
		(new AnalyticsTracker()).trackScreen("/Android Lista Oficinas", this);
		
	}// fin Metodo

	/** Metodo para buscar una oficina por su concordancia con algun suggestion */
	public void searchOffices() {
		String name = filterEditText.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty and shows the
		// empty-field message.
		if(name.length() > 0){
			showProgress();
			new OfficeSearchTask().execute(name);
		}else{
			presentContinueDialog(getString(R.string.campo_vacio));
		}// fin if else
	}// fin Metodo
	
	/** 
	 * Marca de forma visual la seleccion de la Tab actual y 
	 * restaura la forma visual de los demas elementos del footer
	 * 
	 * @param selectedTabButton Button View correspondiente
	 */
	public final void selectTab(ImageButton selectedTabButton){
		// All other footer children are re-enabled. The selected tab is disabled further down, so
		// pressing it again does nothing.
		for(int i = 0 ; i < footerLayout.getChildCount() ; i++){
			if(footerLayout.getChildAt(i) != selectedTabButton){
				footerLayout.getChildAt(i).setSelected(false);
				footerLayout.getChildAt(i).setEnabled(true);
			}// fin if
		}// fin for
		
		// The filter applies only to sucursales. This method never re-enables it, not even when
		// sucursales is selected.
		if(selectedTabButton != btnSucursales){
			btnFilter.setBackgroundResource(R.drawable.btn_filtro_gris);
			btnFilter.setEnabled(false);
		}// fin if
		
		btnList.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pinbco));
		
		if(selectedTabButton == btnCajeros){
			titleText.setText(R.string.txtCajeros);
		}else{
			if(selectedTabButton == btnCorresponsales){
				titleText.setText(R.string.txtCorresponsales);
			}else{
				titleText.setText(R.string.txtSucursales);
			}// fin if else
		}// fin if else
		
		selectedTabButton.setEnabled(false);
		selectedTabButton.setSelected(true);
	}// fin Metodo
	
	/** Metodo para el evento Back del boton fisico respectivo */
	public void handleBack(){
		Navigator.getInstance().openOficinas(this);
		// NavigationOficinas.handleBack reads this flag to decide between opening the map and reopening
		// this list.
		officeData.showingMap = true;
	}// fin Metodo
	
	@Override
	public void onClick(View v) {
		// The list button acts as back, returning to the map view.
		if(v == backButton || v == btnList)
			handleBack();
		else{
			if(v == exitButton)
				Navigator.getInstance().restartToLogin(this);
			else{
				if(v == btnFilter){
					showFilterDialog();
				}else{
					if(v == btnFind){
						searchOffices();
					}else{
						// Any other view is treated as a tab. The tab is selected and officeData.type
						// is updated before offices are reloaded for the current location.
						showProgress();
						if(v == btnSucursales){
							selectTab(btnSucursales);
							officeData.type = OfficeType.SUCURSALES;
						}else{
							if(v == btnCajeros){
								selectTab(btnCajeros);
								officeData.type = OfficeType.CAJEROS;
							}else{
								if(v == btnCorresponsales){
									selectTab(btnCorresponsales);
									officeData.type = OfficeType.CORRESPONSALES;
								}// fin if
							}// fin if else
						}// fin if else
						
						double[] coords = Logger.getLocationWithRetries(this);
						// A location of exactly (0, 0) is treated as "no GPS fix", and no request
						// is made.
						if(coords[0] == 0 && coords[1] == 0){
							presentContinueDialog(getString(R.string.exErrorGPS));
							hideProgress();
						}else{
							new LocationOfficesTask().execute(coords);
						}// fin if else
					}// fin if else
				}// fin if else
			}// fin if else
		}// fin if else
	}// fin Metodo

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
			handleBack();
		// handleBack has already navigated, and the key is still passed on to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}// fin Metodo

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showProgress();
		//Resultado de localizacion por direccion
		if(view instanceof TextView){
			String name = parent.getItemAtPosition(position).toString();
			AppDataManager.getInstance().hideKeyboard(this, filterEditText);
			
			for (int i = 0; i < searchResults.size(); i++) {
				// An exact text match is needed. The first suggestion with the same address is
				// used.
				if(searchResults.get(i).address.compareTo(name) == 0){
					double[] coords = {searchResults.get(i).latitude, searchResults.get(i).longitude};
					// This marks the next load as a search by address rather than by the device
					// location.
					officeData.keepMarkers = true;
					new LocationOfficesTask().execute(coords);
					break;
				}// fin if
			}// fin for
		}else{	//Resultado de lista de Oficinas
			ServicePoint office = (ServicePoint) officesList.getItemAtPosition(position);
			for (int i = 0; i < officeData.servicePoints.size(); i++) {
				// The office is matched by address text. The first matching service point is the
				// one whose detail is shown.
				if(officeData.servicePoints.get(i).address.compareTo(office.address) == 0){
					for (int j = 0; j < officeData.markers.size(); j++) {
						if(officeData.markers.get(j).getAddress().compareTo(office.address) == 0){
							officeData.selectedMarker = officeData.markers.get(j);
							// Setting j to the last index ends the inner loop after the first
							// match. The route does not read selectedMarker: it leads to the office of the
							// detail (MapState.selectedOffice), whether or not a pin stands for it.
							j = officeData.markers.size() - 1;
						}// fin if
					}// fin for
					new OfficeDetailTask().execute(officeData.servicePoints.get(i));
					break;
				}// fin if
			}// fin for
		}// fin if else
		
	}// fin Metodo

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Both the GO and SEARCH keyboard actions start the search. Returning true consumes the
		// action.
		if(actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH){
			searchOffices();
			return true;
		}// fin if
		return false;
	}// fin Metodo

	/** Metodo invocado para la creacion y ejecucion del filtro de Oficinas */
	public final void showFilterDialog(){
		Dialog filterDialog = new OficinasFilterDialog(this);
		filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		filterDialog.setCancelable(false);
		filterDialog.show();
	}// fin Metodo

}// fin Clase
