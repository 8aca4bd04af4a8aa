package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import androidx.core.content.ContextCompat;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AppDataManager;
import unnamed.ActivityStack;
import unnamed.BaseActivity;
import unnamed.CameraFactory;
import unnamed.CameraUpdate;
import unnamed.GeoResult;
import unnamed.IconFactory;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.MapController;
import unnamed.MapMarker;
import unnamed.MapState;
import unnamed.MapStore;
import unnamed.AnalyticsTracker;
import unnamed.Navigator;
import unnamed.OfficeDialog;
import unnamed.OfficeType;
import unnamed.ServicePoint;
import unnamed.SessionManager;

/**
 * Activity que carga el mapa de los puntos oficiales, además de obtener la
 * localizacion actual del ususario, y desplegar los iconos de los puntos más cercanos
 */
public class OficinasActivity extends ActivityStack implements View.OnClickListener,
        MapController.MyLocationButtonListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        MapController.MarkerListener {

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION};

    public MapState state;
    /**
     * Coordenadas.
     * [0] Latitud
     * [1] Longitud
     */
    public double[] userLocation;
    /**
     * Mapa general de la aplicación
     */
    public MapController mapController;
    /**
     * Campo de busqueda
     */
    public AutoCompleteTextView searchField;
    /**
     * Botón de buscar
     */
    public ImageButton findButton;
    /**
     * Botón de filtro
     */
    public ImageButton filterButton;
    /**
     * Botón de lista
     */
    public ImageButton listButton;
    /**
     * Botón para seleccionar sucursales
     */
    public ImageButton branchesButton;
    /**
     * Botón para seleccionar cajeros
     */
    public ImageButton atmButton;
    /**
     * Botón para seleccionar corresponsales
     */
    public ImageButton correspondentButton;
    /**
     * Botón para seleccionar y lanzar layar
     */
    public ImageButton layarButton;
    /**
     * Botón de ubicaciones a una distancia de 1KM
     */
    public Button km1Button;
    /**
     * Botón de ubicaciones a una distancia de 3KM
     */
    public Button km3Button;
    /**
     * Botón de ubicaciones a una distancia de 5KM
     */
    public Button km5Button;
    /**
     * Botón de ubicaciones a una distancia de 7KM
     */
    public Button km7Button;
    /**
     * Botón de ubicaciones a una distancia de 10KM
     */
    public Button km10Button;
    /**
     * Botón para cancelar la configuración del rango
     */
    public Button cancelButton;
    /**
     * Texto con el rango de visualización
     */
    public TextView rangeLabel;
    /**
     * Número con el rango de visualización
     */
    public TextView rangeValueText;
    /**
     * textView que muestará el subtitulo de la pantalla
     */
    public TextView subtitleText;
    /**
     * Layout que contiene los botones inferiores
     */
    public LinearLayout footerLayout;
    /**
     * Panel con los botones de rango
     */
    public RelativeLayout rangesPanel;
    /**
     * Layout con el selector de rango
     */
    public RelativeLayout rangeContainer;
    /**
     * ArrayList de geoResults
     */
    public ArrayList<GeoResult> geoResults;
    /**
     * Oficina de cada marcador de state.markers, en el mismo orden
     */
    public ArrayList<ServicePoint> markedOffices = new ArrayList<ServicePoint>();
    /**
     * Tarea de busqueda de puntos de servicio
     */
    public static NearbyOfficesTask nearbyTask;

    @Override
    public boolean onMarkerClick(MapMarker marker) {
        showProgress();
        String markerId = marker.getId();
        for (int j = 0; j < state.markers.size(); j++) {
            // Markers and offices are matched by position, so index j in state.markers must be the
            // marker drawn for index j in markedOffices. drawMarkers keeps this by appending
            // exactly one marker per office, in the same order.
            if (state.markers.get(j).getId().compareTo(markerId) == 0) {
                // The office passed here reaches showOfficeInfo unchanged. The dialog then opens
                // with whatever icon the task holds.
                new OfficeDetailTask().execute(markedOffices.get(j));
                state.selectedMarker = marker;
                marker.showInfoWindow();
                break;
            }
        }
        // Returning true reports the click as handled even when no marker id matched. In that case
        // the loading indicator shown above stays up, because only showOfficeInfo hides it.
        return true;
    }

    /**
     * Atiende los clics de los botones de la pantalla
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            exitScreen();
        } else if (v == findButton) {
            searchByText();
        } else if (v == filterButton) {
            showFilterDialog();
        } else if (v == listButton) {
            Navigator.getInstance().openListaOficinas(this);
            // The list screen is opened first and showingMap is cleared afterwards. The flag
            // therefore does not reflect the list being open.
            state.showingMap = false;
        } else if (v == rangeContainer) {
            showRanges();
        } else if (v == layarButton) {
            String type = state.type.compareTo(OfficeType.CORRESPONSALES) == 0 ? getString(R.string.txtLayarCorresponsales) :
                    state.type.compareTo(OfficeType.CAJEROS) == 0 ? getString(R.string.txtLayarCajeros)
                            : getString(R.string.txtLayarSucursales);
            Navigator.getInstance().openLayar(this, type);
        } else if (v == cancelButton) {
            hideRanges();
        } else {
            // Every remaining clickable view reaches this branch: the three tabs and the five
            // range buttons. Each one hides the range panel, clears the search text and reloads
            // nearby points with the updated type or range.
            showProgress();
            if (v == branchesButton) {
                selectTab(branchesButton);
                state.type = OfficeType.SUCURSALES;
            } else if (v == atmButton) {
                selectTab(atmButton);
                state.type = OfficeType.CAJEROS;
            } else if (v == correspondentButton) {
                selectTab(correspondentButton);
                state.type = OfficeType.CORRESPONSALES;
            } else if (v == km1Button) {
                setRange(1);
            } else if (v == km3Button) {
                setRange(3);
            } else if (v == km5Button) {
                setRange(5);
            } else if (v == km7Button) {
                setRange(7);
            } else if (v == km10Button) {
                setRange(10);
            }
            hideRanges();
            searchField.setText("");
            loadNearbyOffices();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_oficinas);
        Navigator.getInstance().setCurrent(29);
        showProgress();
        initViews();
    }

    /**
     * Inicializa los atributos de la interfaz grafica
     */
    public final void initViews() {
        checkCallingOrSelfPermission("android.permission.LOCATION_HARDWARE");
        // The map task is started before state is assigned. Its onPostExecute runs on the main
        // thread only after initViews returns, so state is already set when the task reads it.
        new LoadMapTask().execute();
        this.state = MapStore.getInstance().state;
        // The map screen starts with showingMap on, as MapState does, so the filter and the
        // route's back return to the map and not to a list closed earlier. It starts with no pins
        // of its own: markedOffices is new with this screen, and state.markers matches it.
        state.showingMap = true;
        state.markers.clear();
        searchField = (AutoCompleteTextView) findViewById(R.id.edittextFiltro);
        findButton = (ImageButton) findViewById(R.id.imbFind);
        filterButton = (ImageButton) findViewById(R.id.imbFiltro);
        listButton = (ImageButton) findViewById(R.id.imbListaOficinas);
        exitButton = (Button) findViewById(R.id.btnSalir);
        backButton = (Button) findViewById(R.id.btnBack);
        km1Button = (Button) findViewById(R.id.btn1Km);
        km3Button = (Button) findViewById(R.id.btn3Km);
        km5Button = (Button) findViewById(R.id.btn5Km);
        km7Button = (Button) findViewById(R.id.btn7Km);
        km10Button = (Button) findViewById(R.id.btn10Km);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        branchesButton = (ImageButton) findViewById(R.id.imbSucursales);
        atmButton = (ImageButton) findViewById(R.id.imbCajeros);
        correspondentButton = (ImageButton) findViewById(R.id.imbCorresponsales);
        layarButton = (ImageButton) findViewById(R.id.imbLayar);
        rangeLabel = (TextView) findViewById(R.id.txtRango);
        rangeValueText = (TextView) findViewById(R.id.txtNumRango);
        footerLayout = (LinearLayout) findViewById(R.id.footer_opc);
        rangesPanel = (RelativeLayout) findViewById(R.id.relativeRanges);
        rangeContainer = (RelativeLayout) findViewById(R.id.containerRango);
        subtitleText = (TextView) findViewById(R.id.textview_subtitulo);
        nearbyTask = new NearbyOfficesTask();
        subtitleText.setText(R.string.txtSucursales);
        // SUFI keeps the current tab and type. Any other type not listed here falls back to the
        // branches tab and is rewritten to SUCURSALES, so state.type leaves this block as a known
        // value.
        if (state.type.compareTo(OfficeType.CORRESPONSALES) == 0) {
            selectTab(correspondentButton);
        } else if (state.type.compareTo(OfficeType.CAJEROS) == 0) {
            selectTab(atmButton);
        } else if (state.type.compareTo(OfficeType.SUFI) == 0) {
            // Para SUFI no se cambia la pestaña seleccionada
        } else {
            selectTab(branchesButton);
            state.type = OfficeType.SUCURSALES;
        }
        // This re-applies the stored range so that the label shows it. For example, a stored
        // rangeKm of 5 displays "5" followed by the km text.
        setRange(state.rangeKm);
        searchField.setTypeface(BaseActivity.regularFont);
        rangeLabel.setTypeface(BaseActivity.regularFont);
        rangeValueText.setTypeface(BaseActivity.regularFont);
        subtitleText.setTypeface(BaseActivity.regularFont);
        backButton.setOnClickListener(this);
        findButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        branchesButton.setOnClickListener(this);
        atmButton.setOnClickListener(this);
        correspondentButton.setOnClickListener(this);
        layarButton.setOnClickListener(this);
        rangeContainer.setOnClickListener(this);
        km1Button.setOnClickListener(this);
        km3Button.setOnClickListener(this);
        km5Button.setOnClickListener(this);
        km7Button.setOnClickListener(this);
        km10Button.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchField.setOnItemClickListener(this);
        searchField.setOnEditorActionListener(this);
        exitButton.setVisibility(View.GONE);
        listButton.setBackgroundResource(R.drawable.btn_listapa);
        new AnalyticsTracker().trackScreen("/Android Mapa Oficinas", this);
    }

    /**
     * Accion que se ejecuta al realizar una busqueda por nombre
     *
     * @param textView
     * @param actionId
     * @param event
     * @return
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId,
                                  KeyEvent event) {
        // The GO and SEARCH keyboard actions start the search. Other actions
        // return false and are left to the default handling, including 0, which a plain hardware
        // Enter reports.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchByText();
            return true;
        }
        return false;
    }

    /**
     * Carga el mapa con las opciones iniciales
     */
    public final void setupMap() {
        try {
            mapController.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // When neither fine nor coarse location is granted, the method stops after setting the
            // map type. The location layer, the search listener, the initial camera move and the
            // marker listener are then all skipped, so marker clicks are not reported.
            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            mapController.setMyLocationEnabled(true);
            mapController.setMyLocationButtonListener(this);
            mapController.moveCamera(buildCameraUpdate(Logger.getLastKnownLocation(this), state.zoom));
            mapController.setMarkerListener(this);
        } catch (Exception e) {
            Logger.log("Error al cargar el Mapa", LogLevel.ERROR);
        }
    }

    /**
     * coordinates[0] is latitude and coordinates[1] is longitude, the same layout as userLocation.
     */
    public final MarkerOptions createMarker(double[] coordinates, String title, String snippet, int icon) {
        return new MarkerOptions()
                .position(new LatLng(coordinates[0], coordinates[1]))
                .icon(IconFactory.fromResource(icon))
                .title(title)
                .snippet(snippet);
    }

    /**
     * Pinta los marcadores para cada punto de servicio
     */
    public final void drawMarkers() {
        // One array is reused for every office. LatLng takes the two doubles by value, so
        // overwriting the array on the next iteration does not move earlier markers.
        double[] coordinates = new double[2];

        // keepMarkers is set by onItemClick, so points found around a search result are added on
        // top of the markers already drawn. It is reset at the end of this method, so the next
        // draw clears the map again. state.markers and markedOffices keep exactly the pins on
        // the map, matched by index in onMarkerClick.
        if (!state.keepMarkers) {
            mapController.clearMarkers();
            state.markers.clear();
            markedOffices.clear();
        }

        for (int i = 0; i < state.servicePoints.size(); i++) {
            coordinates[0] = state.servicePoints.get(i).latitude;
            coordinates[1] = state.servicePoints.get(i).longitude;

            int iconRes = R.drawable.pin_mapa_on;

            // Diferenciacion del tipo el punto
            if (state.type.compareTo(OfficeType.SUCURSALES) == 0) {
                // A branch with a null or empty status gets the "off" pin. ATMs and correspondents
                // always keep the "on" pin, and SUFI uses its own on/off pair.
                if (state.servicePoints.get(i).remainingTime == null || state.servicePoints.get(i).remainingTime.compareTo("") == 0) {
                    iconRes = R.drawable.pin_mapa_off;
                }
            } else if (state.type.compareTo(OfficeType.SUFI) == 0) {
                iconRes = (state.servicePoints.get(i).remainingTime == null || state.servicePoints.get(i).remainingTime.compareTo("") == 0) ?
                        R.drawable.pin_mapa_sufi_off : R.drawable.pin_mapa_sufi_on;
            }
            MapMarker marker = mapController.addMarker(
                    createMarker(coordinates, state.servicePoints.get(i).name, state.servicePoints.get(i).address, iconRes));
            state.markers.add(marker);
            markedOffices.add(state.servicePoints.get(i));
        }

        // The filter button is restyled and enabled only on the branches tab. selectTab greys it
        // out and disables it for every other tab.
        if (state.type.compareTo(OfficeType.SUCURSALES) == 0) {
            if (state.filterActive) {
                filterButton
                        .setBackgroundResource(R.drawable.btn_filtro_amarillo);
            } else {
                filterButton.setBackgroundResource(R.drawable.btn_filtro);
            }
            filterButton.setEnabled(true);
        }
        // Loading is hidden only after all markers have been added.
        hideProgress();
        state.keepMarkers = false;
    }

    /**
     * Metodo para obtener los puntos de servicio mas cercanos a las
     * coordenadas actuales
     */
    public void loadNearbyOffices() {
        showProgress();
        double[] currentLocation = Logger.getLastKnownLocation(this);

        // The point (0,0) is treated as "no fix", so a reading of exactly zero latitude and
        // longitude shows the GPS error instead of searching.
        if (currentLocation[0] != 0 || currentLocation[1] != 0) {
            // The location is read again here rather than reusing currentLocation. The camera
            // target therefore comes from a second call.
            mapController.moveCamera(buildCameraUpdate(Logger.getLastKnownLocation(this), state.zoom));
            new NearbyOfficesTask().execute(currentLocation);
        } else {
            showErrorMessage(getString(R.string.exErrorGPS));
        }
    }

    /**
     * Metodo para buscar sucursales por su nombre
     */
    public void searchByText() {
        String text = searchField.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and shows the
        // empty-field message.
        if (text.length() > 0) {
            showProgress();
            new SearchOfficesTask().execute(text);
        } else {
            presentContinueDialog(getString(R.string.campo_vacio));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitScreen();
        }
        // Back first triggers exitScreen and is then still passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sale de la pantalla actual.
     */
    public final void exitScreen() {
        Navigator.getInstance().restartToLogin(this);
    }

    /**
     * Metodo que define el rango para los puntos de servicio
     *
     * @param range
     */
    public final void setRange(int range) {
        rangeValueText.setText(range + " " + getString(R.string.txtKm));
        state.rangeKm = range;
    }

    /**
     * Metodo que inhabilita el botón de la pestaña actual.
     *
     * @param selectedButton
     */
    public final void selectTab(ImageButton selectedButton) {
        // Only the other footer children are reset. The selected button is disabled below, so
        // tapping the active tab again cannot fire another reload.
        for (int i = 0; i < footerLayout.getChildCount(); i++) {
            if (footerLayout.getChildAt(i) != selectedButton) {
                footerLayout.getChildAt(i).setSelected(false);
                footerLayout.getChildAt(i).setEnabled(true);
            }
        }
        if (selectedButton != branchesButton) {
            filterButton.setBackgroundResource(R.drawable.btn_filtro_gris);
            filterButton.setEnabled(false);
        }

        if (selectedButton == atmButton) {
            subtitleText.setText(R.string.txtCajeros);
        } else if (selectedButton == correspondentButton) {
            subtitleText.setText(R.string.txtCorresponsales);
        } else {
            subtitleText.setText(R.string.txtSucursales);
        }
        selectedButton.setEnabled(false);
        selectedButton.setSelected(true);
    }

    /**
     * Muestra el cuadro de dialogo que muestra los filtros que el usuario
     * puede aplicar a los puntos de servicio
     */
    public final void showFilterDialog() {
        final Dialog dialog = new OficinasFilterDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Carga los marcadores al obtener una respuesta en la busqueda
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        showProgress();
        String value = parent.getItemAtPosition(position).toString();
        AppDataManager.getInstance().hideKeyboard(this, searchField);
        for (int i = 0; i < geoResults.size(); i++) {
            // The first result whose name equals the chosen text wins, so duplicate names always
            // resolve to the earliest entry. If nothing matches, the loading indicator stays
            // visible.
            if (geoResults.get(i).address.compareTo(value) == 0) {
                double[] coordinates = new double[2];
                coordinates[0] = geoResults.get(i).latitude;
                coordinates[1] = geoResults.get(i).longitude;
                // This must be set before the task starts, because the task's onPostExecute calls
                // drawMarkers, which reads the flag.
                state.keepMarkers = true;
                new NearbyOfficesTask().execute(coordinates);
                mapController.moveCamera(buildCameraUpdate(coordinates, state.zoom));
                break;
            }
        }
    }

    public final void hideRanges() {
        rangesPanel.setVisibility(View.GONE);
        rangesPanel.setAnimation(AppDataManager.getInstance().createSlideAnimation(2, this));
    }

    public final void showRanges() {
        rangesPanel.setVisibility(View.VISIBLE);
        rangesPanel.setAnimation(AppDataManager.getInstance().createSlideAnimation(1, this));
    }

    @Override
    public boolean onMyLocationButtonClick() {
        searchField.setText("");
        loadNearbyOffices();
        return false;
    }

    /**
     * Tarea en segundo plano para obtener los puntos de servicio mas cercanos
     */
    public class NearbyOfficesTask extends AsyncTask<double[], Void, Void> {

        @Override
        public Void doInBackground(double[]... params) {
            // Only the coordinates are handed over here. The points that get drawn are read from
            // state.servicePoints in onPostExecute.
            AppDataManager.getInstance().loadPointsNear(params[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                // After every load, the shared static nearbyTask is replaced with a fresh,
                // unstarted instance, so the filter dialog can run it again.
                nearbyTask = new NearbyOfficesTask();
                if (!state.servicePoints.isEmpty()) {
                    drawMarkers();
                } else {
                    showErrorMessage(getString(R.string.exErrorPuntos));
                    try {
                        // A failure while clearing markers is logged and not shown to the user;
                        // the "" + concatenation keeps the log text non-null.
                        mapController.clearMarkers();
                    } catch (Exception ex) {
                        Logger.log("" + ex.getMessage(), LogLevel.ERROR);
                    }
                }
            } catch (Exception ignored) {
                showErrorMessage(getString(R.string.exErrorGeneral));
            }
        }
    }

    /**
     * Muestra la informacion del punto seleccionado
     */
    public class OfficeDetailTask extends AsyncTask<ServicePoint, Void, Void> {
        public Bitmap icon;
        public ServicePoint office;

        @Override
        public Void doInBackground(ServicePoint... params) {
            office = params[0];
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            showOfficeInfo(office, icon);
        }

    }

    /**
     * Busca los puntos de servicios por nombre añadida a la lista
     */
    public class SearchOfficesTask extends
            AsyncTask<String, Void, ArrayList<GeoResult>> {

        @Override
        public ArrayList<GeoResult> doInBackground(String... params) {
            return AppDataManager.getInstance().getGeocodeResults(params[0]);
        }

        @Override
        public void onPostExecute(ArrayList<GeoResult> result) {
            // A null or empty result leaves geoResults and the current suggestion adapter
            // unchanged. onItemClick keeps matching against the previous results.
            if (result != null && !result.isEmpty()) {
                geoResults = result;
                ArrayList<String> titles = new ArrayList<String>();
                // The suggestions are built in the same order as geoResults, and onItemClick looks
                // up the chosen name in that list.
                for (int i = 0; i < geoResults.size(); i++) {
                    titles.add(geoResults.get(i).address);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        OficinasActivity.this, R.layout.list_item_filtro,
                        titles);
                searchField.setAdapter(adapter);
                searchField.showDropDown();
            } else {
                showErrorMessage(getString(R.string.exErrorGeneral));
            }
            hideProgress();
        }
    }

    public final CameraUpdate buildCameraUpdate(double[] coordinates, float zoom) {
        return CameraFactory.newLatLngZoom(new LatLng(coordinates[0], coordinates[1]), zoom);
    }

    /**
     * Muestra el mensaje de error.
     *
     * @param msg
     */
    public final void showErrorMessage(String msg) {
        presentContinueDialog(msg);
        hideProgress();
    }

    /**
     * Muestra la informacion del punto de servicio seleccionado en el mapa.
     *
     * @param office
     * @param icon
     */
    public final void showOfficeInfo(ServicePoint office, Bitmap icon) {
        Dialog dialog = new OfficeDialog(this, office, icon);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.show();
        hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // This runs for any request code and any grant outcome. setupMap checks the permissions
        // again itself.
        setupMap();
        userLocation = Logger.getLastKnownLocation(this);
        // As in loadNearbyOffices, the point (0,0) means no location fix and shows the GPS error.
        if (userLocation[0] != 0 || userLocation[1] != 0) {
            new NearbyOfficesTask().execute(userLocation);
        } else {
            presentContinueDialog(
                    getString(R.string.exErrorGPS));
            hideProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressVisible) {
            showProgressDialog();
        }
    }

    public final boolean hasLocationPermission() {
        return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }


    public final boolean isPermissionGranted(String permission) {
        return checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public class LoadMapTask extends AsyncTask<Void, Void, MapController> {
        @Override
        public MapController doInBackground(Void... voids) {
            return (MapController) findViewById(R.id.map);
        }

        @Override
        public void onPostExecute(MapController map) {
            // The session is checked before the map result. An inactive session shows the error
            // and stops, even when the map is available.
            if (!SessionManager.getInstance().isSessionActive()) {
                presentContinueDialog(
                        getString(R.string.exErrorGeneral));
                hideProgress();
                return;
            }
            // A null map or a cancelled task only shows a toast. The loading indicator is not
            // hidden on this path.
            if (map == null || isCancelled()) {
                Toast.makeText(getApplicationContext(),
                        "Error al cargar el mapa",
                        Toast.LENGTH_LONG).show();
                return;
            }
            mapController = map;
            setupMap();

            // With a filter active, the points already held in state.servicePoints are redrawn without a
            // new location lookup or permission request.
            if (state.filterActive) {
                drawMarkers();
            } else {
                if (!hasLocationPermission()) {
                    // The request code is not inspected by onRequestPermissionsResult. The search
                    // continues there once the user answers.
                    requestPermissions(LOCATION_PERMISSIONS, 1337);
                } else {
                    userLocation = Logger.getLastKnownLocation
                            (OficinasActivity.this);

                    if (userLocation[0] != 0 || userLocation[1] != 0) {
                        new NearbyOfficesTask().execute(userLocation);
                    } else {
                        presentContinueDialog(
                                getString(R.string.exErrorGPS));
                        hideProgress();
                    }
                }

            }
        }
    }
}
