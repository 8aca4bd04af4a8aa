/*
 * Robolectric tests drive the office locator against ReplacementServer. They cover the map opened
 * from login, its range and tab buttons, the address search, the service filter, the office
 * dialog, the list screen and the route screen. Before each test the Choreographer is paused, the
 * static flags of BaseActivity, SessionManager and MapStore are reset, location permission is
 * granted and both providers place the user at one point. Steps go through Wait.click, Wait.until
 * and Wait.frames, and pins are read from mapController.markers in the order they were drawn.
 * Helpers open screens, list pin titles, tap pins, open the filter, tick its rows and pick search
 * suggestions.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.Wait;
import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import replacement.ReplacementServer;
import unnamed.BaseActivity;
import unnamed.MapMarker;
import unnamed.MapStore;
import unnamed.OfficeDialog;
import unnamed.OfficeType;
import unnamed.ServicePoint;
import unnamed.SessionManager;

/** The office map, its search, filter and detail, and the route screen (data in stubs/data/oficinas.json) */
@RunWith(RobolectricTestRunner.class)
public class OficinasTest {

    /**
     * Office names as the pins and rows show them; which ones appear depends on the tab and range,
     * e.g. only POBLADO among branches within 1 km.
     */
    static final String POBLADO = "Sucursal El Poblado", OVIEDO = "Cajero Centro Comercial Oviedo",
            LLERAS = "Cajero Parque Lleras", BERRIO = "Sucursal Parque Berrío", LAURELES = "Sucursal Laureles";

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void userInElPoblado() {
        // Pausing the Choreographer keeps frame callbacks from running as soon as they are posted;
        // they run only as the tests' waits let time pass.
        ShadowChoreographer.setPaused(true);
        // These static flags outlive a test, so they are cleared; assertFalse(progressVisible)
        // then checks only what the current test showed. The session is marked active.
        BaseActivity.progressVisible = false;
        BaseActivity.requiredUpdateVisible = false;
        BaseActivity.optionalUpdateVisible = false;
        BaseActivity.sessionCloseDialogVisible = false;
        SessionManager.sessionActive = true;
        // Clearing the store's instance drops the previous test's tab, range and filter state;
        // subtitleFollowsTheStoredTab sets its tab on a store that holds nothing else.
        MapStore.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled and given the same reading, 6.2005, -75.5725, so whichever
        // one the screen reads puts the user at the same spot. The route line starts from that
        // point.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(6.2005);
            here.setLongitude(-75.5725);
            here.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, here);
        }
    }

    @Test
    public void loginOpensTheMapWithTheNearbyOfficesByTypeAndRange() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.click(login.findViewById(R.id.imbOficinas));
        OficinasActivity map = open(OficinasActivity.class, shadowOf(login).getNextStartedActivity());
        // The branches tab and a 1 km range are the starting state, and only POBLADO is in range.
        Wait.until(() -> titles(map).equals(Arrays.asList(POBLADO)));
        assertEquals("Sucursales", map.subtitleText.getText().toString());
        assertEquals("1 km", map.rangeValueText.getText().toString());

        Wait.click(map.atmButton);
        Wait.until(() -> titles(map).equals(Arrays.asList(OVIEDO)));
        assertEquals("Cajeros", map.subtitleText.getText().toString());
        assertFalse(map.filterButton.isEnabled());

        // The range container opens the range panel; picking 3 km closes it and reloads the pins.
        Wait.click(map.rangeContainer);
        assertEquals(View.VISIBLE, map.rangesPanel.getVisibility());
        Wait.click(map.km3Button);
        assertEquals(View.GONE, map.rangesPanel.getVisibility());
        assertEquals("3 km", map.rangeValueText.getText().toString());
        // nearest first
        Wait.until(() -> titles(map).equals(Arrays.asList(OVIEDO, LLERAS)));
        // the pins of the reload open their own offices
        assertEquals(LLERAS, tapPin(map, 1).office.name);
        // Each reading of the user's location leaves no location updates running
        LocationManager manager = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void addressSearchSuggestsPlacesAndPickingOneLoadsItsOffices() {
        OficinasActivity map = openMap();
        // A field of only spaces counts as empty.
        map.searchField.setText("   ");
        Wait.click(map.findButton);
        assertEquals(map.getString(R.string.campo_vacio), message());

        map.searchField.setText("parque");
        Wait.click(map.findButton);
        Wait.until(() -> map.searchField.getAdapter() != null);
        // "parque" yields 3 suggestions; pick() taps index 1 in the drop-down.
        assertEquals(3, map.searchField.getAdapter().getCount());
        assertEquals("Parque Berrío, La Candelaria, Medellín, Antioquia, Colombia", map.searchField.getAdapter().getItem(1));
        pick(map.searchField, 1);
        // Found around the place, drawn on top of the user's offices; the camera moves there
        Wait.until(() -> titles(map).equals(Arrays.asList(POBLADO, BERRIO)));
        // A delta of 0 demands that the camera target be exactly the place's latitude.
        assertEquals(6.2504, map.mapController.camera.target.latitude, 0);
        assertFalse(BaseActivity.progressVisible);
        // The pin kept from before the search and the new one each open their own office
        OfficeDialog found = tapPin(map, 1);
        assertEquals(BERRIO, found.office.name);
        found.dismiss();
        assertEquals(POBLADO, tapPin(map, 0).office.name);
    }

    @Test
    public void listShowsTheOfficesOfEachTabAndARowOpensItsDetail() {
        OficinasActivity map = openMap();
        ListaOficinasActivity list = openList(map);
        assertEquals(1, list.officesList.getAdapter().getCount());
        assertEquals("Sucursales", list.titleText.getText().toString());

        Wait.click(list.btnCajeros);
        Wait.until(() -> list.officesList.getAdapter().getCount() == 1
                && ((ServicePoint) list.officesList.getAdapter().getItem(0)).name.equals(OVIEDO));
        assertEquals("Cajeros", list.titleText.getText().toString());
        // getChildAt needs a laid-out row, so the wait is on the child count, not on the adapter's
        // count.
        Wait.until(() -> list.officesList.getChildCount() == 1);
        View row = list.officesList.getChildAt(0);
        assertEquals(OVIEDO, ((TextView) row.findViewById(R.id.txtNombreOficina)).getText().toString());
        // The laid-out row is passed with position 0 and id 0, as a real tap would pass them.
        list.officesList.performItemClick(row, 0, 0);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof OfficeDialog);
        assertEquals(OVIEDO, ((OfficeDialog) ShadowDialog.getLatestDialog()).office.name);
        assertFalse(BaseActivity.progressVisible);
        // No pin stands for the ATM row, and none was tapped: its route leads to that ATM
        Wait.click(((OfficeDialog) ShadowDialog.getLatestDialog()).routeButton);
        NavigationOficinas route = open(NavigationOficinas.class, shadowOf(list).getNextStartedActivity());
        Wait.until(() -> route.map != null && !route.map.polylines.isEmpty());
        assertEquals("Carrera 43A # 6 Sur - 15, Medellín", route.map.markers.get(0).getAddress());
        List<LatLng> line = route.map.polylines.get(0).getPoints();
        assertEquals(6.199, line.get(line.size() - 1).latitude, 1e-5);

        // Back on the branches tab, POBLADO returns first and the filter button is enabled again.
        Wait.click(list.btnSucursales);
        Wait.until(() -> list.officesList.getAdapter().getCount() > 0
                && ((ServicePoint) list.officesList.getAdapter().getItem(0)).name.equals(POBLADO));
        assertTrue(list.btnFilter.isEnabled());

        // With no location a tab shows the GPS message and no loading
        LocationManager manager = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Wait.click(list.btnCajeros);
        assertEquals(list.getString(R.string.exErrorGPS), message());
        assertFalse(BaseActivity.progressVisible);
    }

    @Test
    public void filterDialogReloadsOnlyTheOfficesWithTheCheckedServices() {
        OficinasActivity map = openMap();
        Wait.click(map.rangeContainer);
        Wait.click(map.km10Button);
        // A 10 km range brings three branches into range.
        Wait.until(() -> titles(map).size() == 3);

        ListView rows = openFilter(map);
        // services shown in the filter (4) and schedule types (4), each under its header
        assertEquals(10, rows.getAdapter().getCount());
        check(rows, 4, "Parqueadero");
        // OK applies the filter and reloads: 2 of the 3 branches offer parking.
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Wait.until(() -> titles(map).size() == 2);
        assertTrue(titles(map).containsAll(Arrays.asList(POBLADO, LAURELES)));
        assertTrue(MapStore.getInstance().state.filterActive);
        // the filter icon shows the filter is on
        assertEquals(R.drawable.btn_filtro_amarillo, shadowOf(map.filterButton.getBackground()).getCreatedFromResId());
        // The branches' filter leaves the other tabs unfiltered
        Wait.click(map.atmButton);
        Wait.until(() -> titles(map).contains(OVIEDO));
    }

    @Test
    public void officeDialogDialsRoutesAndCloses() {
        OficinasActivity map = openMap();
        // Pin 0 is POBLADO, the only branch within the starting 1 km.
        OfficeDialog detail = tapPin(map, 0);
        assertEquals("Carrera 43A # 1 Sur - 100, Medellín",
                ((TextView) detail.findViewById(R.id.txtDireccionOficina)).getText().toString());
        // ACTION_DIAL with a tel: URI only opens the dialer with the number; no call is placed.
        Wait.click(detail.callButton);
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:6045109000"), dial.getData());
        Wait.click(detail.closeButton);
        assertFalse(detail.isShowing());

        detail = tapPin(map, 0);
        // The route button closes the dialog itself and starts the route screen.
        Wait.click(detail.routeButton);
        assertFalse(detail.isShowing());
        assertEquals(NavigationOficinas.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routeScreenDrawsTheWayFromTheUserToTheOffice() {
        OficinasActivity map = openMap();
        Wait.click(tapPin(map, 0).routeButton);
        NavigationOficinas route = open(NavigationOficinas.class, shadowOf(map).getNextStartedActivity());
        Wait.until(() -> route.map != null && !route.map.polylines.isEmpty());
        // createMarker builds the destination pin first, then one pin per step
        MapMarker destination = route.map.markers.get(0);
        assertEquals("Sucursal", destination.options.getTitle());
        assertEquals("Carrera 43A # 1 Sur - 100, Medellín", destination.getAddress());
        assertEquals(6.201, destination.getPosition().latitude, 0);
        // route.markers holds the 2 steps, and the map holds 3 pins: the destination plus those
        // steps.
        assertEquals(2, route.markers.size());
        assertEquals(3, route.map.markers.size());
        List<LatLng> line = route.map.polylines.get(0).getPoints();
        // The line starts at the user's latitude set before the test, 6.2005.
        assertEquals(6.2005, line.get(0).latitude, 1e-5);
        assertEquals(-75.573, line.get(line.size() - 1).longitude, 1e-5);
        assertFalse(BaseActivity.progressVisible);

        // One tap on the right button moves currentIndex to 1 and opens that step's info window.
        Wait.click(route.buttonDerecha);
        assertEquals(1, route.currentIndex);
        assertTrue(route.map.infoWindowMarker.view.getText().toString().contains("hasta tu destino"));
        Wait.click(route.backButton);
        assertEquals(OficinasActivity.class.getName(),
                shadowOf(route).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLocationPermissionTheMapAsksAndLoadsOnceGranted() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        OficinasActivity map = open(OficinasActivity.class, null);
        // The screen asks for permission rather than loading, and the first permission it asks for
        // is fine location.
        Wait.until(() -> shadowOf(map).getLastRequestedPermission() != null);
        assertEquals(location[0], shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(map.mapController.myLocationEnabled);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // The permission is granted in the shadow before the callback reports it, so a later
        // permission check by the screen also passes. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        map.onRequestPermissionsResult(1337, new String[]{location[0]}, new int[]{0});
        Wait.until(() -> titles(map).equals(Arrays.asList(POBLADO)));
        assertTrue(map.mapController.myLocationEnabled);
    }

    @Test
    public void subtitleFollowsTheStoredTab() {
        // The tab is set on the store before the map opens, so the map starts on the ATM tab.
        MapStore.getInstance().state.type = OfficeType.CAJEROS;
        OficinasActivity map = openMap();
        assertEquals("Cajeros", map.subtitleText.getText().toString());
        assertEquals(Arrays.asList(OVIEDO), titles(map));
    }

    @Test
    public void filteredSearchWithoutOfficesShowsItsMessageAndCanBeFilteredAgain() {
        OficinasActivity map = openMap();
        // El Poblado, the only branch within 1 km, keeps no normal schedule
        check(openFilter(map), 6, "Horario normal");
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // message() is passed as the argument of equals, so the wait keeps polling while no alert
        // exists and message() returns null.
        Wait.until(() -> map.getString(R.string.exErrorPuntos).equals(message()));
        assertTrue(titles(map).isEmpty());
        assertFalse(BaseActivity.progressVisible);

        // The stored check shows again; tapping it clears it and the renewed task searches again
        assertFalse(check(openFilter(map), 6, "Horario normal").isChecked());
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Wait.until(() -> titles(map).equals(Arrays.asList(POBLADO)));
        assertFalse(MapStore.getInstance().state.filterActive);
    }

    @Test
    public void listAddressSearchReloadsAroundThePlaceAndWithoutResultHidesTheLoading() {
        openMap();
        ListaOficinasActivity list = open(ListaOficinasActivity.class, null);
        // An address with no match gives exErrorGeneral, and the loading indicator is hidden
        // again.
        list.filterEditText.setText("zzzz");
        Wait.click(list.btnFind);
        Wait.until(() -> list.getString(R.string.exErrorGeneral).equals(message()));
        assertFalse(BaseActivity.progressVisible);

        list.filterEditText.setText("parque berrio");
        Wait.click(list.btnFind);
        Wait.until(() -> list.filterEditText.getAdapter() != null);
        pick(list.filterEditText, 0);
        Wait.until(() -> list.officesList.getAdapter().getCount() == 1
                && ((ServicePoint) list.officesList.getAdapter().getItem(0)).name.equals(BERRIO));
        assertFalse(BaseActivity.progressVisible);
    }

    @Test
    public void layarOpensItsLayerOrOffersTheInstall() {
        OficinasActivity map = openMap();
        Wait.click(map.layarButton);
        assertEquals(Uri.parse("layar://" + map.getString(R.string.txtLayarSucursales)),
                shadowOf(map).getNextStartedActivity().getData());

        // With no app for layar:// the install is offered; accepting opens the market
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Wait.click(map.layarButton);
        assertEquals(map.getString(R.string.MensajeLayar), message());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        Wait.frames();
        assertEquals(Uri.parse("market://details?id=com.layar"), shadowOf(map).getNextStartedActivity().getData());
    }

    @Test
    public void backAndExitGoWhereTheCodeSays() {
        OficinasActivity map = openMap();
        // The map's back button and the list's and route's exit buttons lead to LoginActivity,
        // while the list's back button leads to the map.
        Wait.click(map.backButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        ListaOficinasActivity list = openList(map);
        Wait.click(list.exitButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Wait.click(list.backButton);
        assertEquals(OficinasActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        Wait.click(tapPin(map, 0).routeButton);
        NavigationOficinas route = open(NavigationOficinas.class, shadowOf(map).getNextStartedActivity());
        Wait.click(route.exitButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapOpenedAgainAfterTheListsExitRoutesBackToTheMap() {
        OficinasActivity first = openMap();
        ListaOficinasActivity list = openList(first);
        // The list's exit runs before a new map opens; that map's route screen must still lead
        // back to a map.
        Wait.click(list.exitButton);
        OficinasActivity map = openMap();
        Wait.click(tapPin(map, 0).routeButton);
        NavigationOficinas route = open(NavigationOficinas.class, shadowOf(map).getNextStartedActivity());
        Wait.click(route.backButton);
        assertEquals(OficinasActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinsOfAMapOpenedAfterTheListsAddressSearchOpenTheirOwnOffices() {
        OficinasActivity first = openMap();
        ListaOficinasActivity list = openList(first);
        // "carrera 70" with suggestion 0 reloads the list around LAURELES.
        searchAndPick(list.filterEditText, list.btnFind, "carrera 70", 0);
        Wait.until(() -> list.officesList.getAdapter().getCount() > 0
                && ((ServicePoint) list.officesList.getAdapter().getItem(0)).name.equals(LAURELES));
        Wait.click(list.backButton);
        // The map opened here comes from the intent the list's back button started.
        OficinasActivity map = open(OficinasActivity.class, shadowOf(list).getNextStartedActivity());
        searchAndPick(map.searchField, map.findButton, "parque", 1);
        Wait.until(() -> titles(map).contains(BERRIO));
        // titles(map) is read again on every pass, and each pin's dialog must show the title at
        // the same index.
        for (int i = 0; i < titles(map).size(); i++) {
            OfficeDialog detail = tapPin(map, i);
            assertEquals(titles(map).get(i), detail.office.name);
            detail.dismiss();
        }
    }

    /**
     * The intent may be null, in which case Robolectric builds the activity with a default intent;
     * Wait.frames() then lets its first frames run, since they were paused before the test.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.frames();
        return activity;
    }

    static OficinasActivity openMap() {
        OficinasActivity map = open(OficinasActivity.class, null);
        // A map counts as open only once at least one pin is drawn, so tapPin(map, 0) has a pin to
        // tap.
        Wait.until(() -> map.mapController != null && !map.mapController.markers.isEmpty());
        return map;
    }

    /** Taps the map's list button and opens the list it starts */
    static ListaOficinasActivity openList(OficinasActivity map) {
        Wait.click(map.listButton);
        return open(ListaOficinasActivity.class, shadowOf(map).getNextStartedActivity());
    }

    static List<String> titles(OficinasActivity map) {
        // Returns an empty list while mapController is null, so it can be polled inside Wait.until
        // before the map exists.
        List<String> titles = new ArrayList<>();
        if (map.mapController != null) {
            for (MapMarker marker : map.mapController.markers) {
                titles.add(marker.options.getTitle());
            }
        }
        return titles;
    }

    static String message() {
        // Returns null when no alert has been shown, instead of failing inside Wait.until.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static OfficeDialog tapPin(OficinasActivity map, int index) {
        // Index follows the draw order of mapController.markers; the wait requires the
        // OfficeDialog to be the latest dialog and to be showing.
        Wait.click(map.mapController.markers.get(index).view);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof OfficeDialog && ShadowDialog.getLatestDialog().isShowing());
        return (OfficeDialog) ShadowDialog.getLatestDialog();
    }

    static ListView openFilter(OficinasActivity map) {
        Wait.click(map.filterButton);
        // The latest dialog is the one the filter button just opened.
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView rows = filter.findViewById(R.id.listFiltro);
        Wait.until(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Taps the check box of a row of the filter, as shown */
    static CheckBox check(ListView rows, int position, String name) {
        // A ListView has child views only for visible rows, so the row is scrolled into view and
        // its child index is position minus the first visible position: position 6 with row 2
        // first visible is child 4.
        rows.setSelection(position);
        Wait.until(() -> rows.getLastVisiblePosition() >= position && rows.getFirstVisiblePosition() <= position);
        CheckBox box = (CheckBox) rows.getChildAt(position - rows.getFirstVisiblePosition());
        assertEquals(name, box.getText().toString());
        Wait.click(box);
        return box;
    }

    /** Searches an address and taps one of the suggested places */
    static void searchAndPick(AutoCompleteTextView field, View findButton, String address, int position) {
        field.setText(address);
        Wait.click(findButton);
        Wait.until(() -> field.getAdapter() != null);
        pick(field, position);
    }

    /** Taps a row of the search field's drop-down of suggestions */
    static void pick(AutoCompleteTextView field, int position) {
        assertTrue(field.isPopupShowing());
        // mPopup is AutoCompleteTextView's private ListPopupWindow; it is read by reflection to
        // reach the drop-down's ListView.
        ListView dropDown = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        // The wait ensures the row at position has a view before it is clicked.
        Wait.until(() -> dropDown.getChildCount() > position);
        dropDown.performItemClick(dropDown.getChildAt(position), position, position);
        Wait.frames();
    }
}
