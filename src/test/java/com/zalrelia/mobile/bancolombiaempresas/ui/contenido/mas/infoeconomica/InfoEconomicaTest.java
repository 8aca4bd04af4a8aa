/*
 * Robolectric tests walk the economic-information tab host through its news, funds, quotes, shares
 * and indicator tabs, with data served by ReplacementServer, which is started once per class. Each
 * test builds a fresh InfoEconomica and opens a tab's screen with tab(). It then passes the
 * intents returned by next() to open() to reach the detail screens and checks the texts they show.
 * Several checks read static members (NoticiasActivity.expanded, newsList, reportList,
 * InfoEconomica.tabhost), so state shared across screens and tests is reset before each one.
 * back() sends the back key to whichever screen is given.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica;

import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.next;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.open;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.screen;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias.NoticiasActivity.newsList;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias.NoticiasActivity.reportList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.Wait;
import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.MasActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.acciones.*;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.cotizaciones.*;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.fondos.*;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.indicadores.*;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import replacement.ReplacementServer;
import unnamed.AccionInfo;

/** Robolectric's TabHost keeps each tab's Intent without starting it: tab() starts it, as a device does. */
@RunWith(RobolectricTestRunner.class)
public class InfoEconomicaTest {

    /**
     * Rebuilt before each test; the tab helpers read the static InfoEconomica.tabhost rather than
     * this field, while next(info) is asked for the screens started from it.
     */
    InfoEconomica info;

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void openTabs() {
        // expanded is static, so a test that left the reports open would start the next test
        // already expanded, and the Wait.until on it would pass at once.
        NoticiasActivity.expanded = false;
        // setup() takes the activity through creation and resume, so the tabs exist before tab()
        // reads them.
        info = Robolectric.buildActivity(InfoEconomica.class).setup().get();
    }

    @Test
    public void newsTabShowsATypesReportsAReportItsPdfThenBackCloses() {
        // Tapping the first news type shows its three reports and hides the tab bar; the back
        // presses below restore it.
        NoticiasActivity news = showReportsOfFirstType();
        assertEquals("Informes diarios", news.titleText.getText().toString());
        assertEquals(3, reportList.getCount());
        assertEquals(View.GONE, InfoEconomica.tabhost.getTabWidget().getVisibility());

        // The clicked view is passed as null; the listener gets position 1 and id 1, the type's
        // second report.
        reportList.performItemClick(null, 1, 1);
        DetalleNoticia report = open(next(info));
        assertEquals("Mercados al cierre del 13 de mayo", report.titleText.getText().toString());
        report.pdfButton.performClick();
        PdfActivity pdf = open(next(info));
        // The PDF is not loaded directly: the web view loads the Google Docs viewer, with the
        // report URL encoded by Uri.encode as its url parameter and embedded=true added.
        assertEquals("https://docs.google.com/viewer?url=" + Uri.encode(
                "http://investigaciones.bank.example/inveconomicas/home/diarios/resumen_20240513.pdf")
                + "&embedded=true", shadowOf(pdf.webView).getLastLoadedUrl());

        // The first back only collapses the reports: expanded turns false, the screen stays open
        // and the tab bar shows again.
        back(info);
        assertFalse(NoticiasActivity.expanded);
        assertFalse(info.isFinishing());
        assertEquals(View.VISIBLE, InfoEconomica.tabhost.getTabWidget().getVisibility());
        // A second back, with nothing expanded, leaves for MasActivity; the exit button then leads
        // to LoginActivity.
        back(info);
        assertEquals(MasActivity.class.getName(), screen(next(info)));
        info.btnSalir.performClick();
        assertEquals(LoginActivity.class.getName(), screen(next(info)));
    }

    @Test
    public void reportFilterNarrowsTheReportsOfItsTypeEvenOnceShown() {
        // The first type's reports are loaded and shown, then collapsed, so the filter below must
        // narrow a list that has already been shown.
        showReportsOfFirstType();
        back(info);
        FilterInformesActivity filter = openFilterOfFirstType();
        // Category 1 offers two report kinds, each a row with an info button and a check box.
        assertEquals(2, filter.listView.getCount());
        // The info button swaps the list for that kind's description, with its name as subtitle;
        // back brings the list and the type's subtitle back.
        row(filter, 0).findViewById(R.id.imbInfo).performClick();
        Wait.until(() -> filter.infoText.getVisibility() == View.VISIBLE);
        assertEquals("Resumen de mercados", filter.subtitleText.getText().toString());
        assertEquals("Comportamiento diario de los mercados locales e internacionales: tasas, monedas y acciones.",
                filter.infoText.getText().toString());
        back(filter);
        assertEquals(View.VISIBLE, filter.listView.getVisibility());
        assertEquals("Informes diarios", filter.subtitleText.getText().toString());

        // Both kinds start checked. Unchecking both and pressing back is refused with the
        // exNoFilters alert and the screen stays open. After OK, re-checking the first kind lets
        // back finish the filter.
        row(filter, 0).findViewById(R.id.chkFilter).performClick();
        row(filter, 1).findViewById(R.id.chkFilter).performClick();
        back(filter);
        assertEquals(filter.getString(R.string.exNoFilters), message());
        assertFalse(filter.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.frames();
        row(filter, 0).findViewById(R.id.chkFilter).performClick();
        back(filter);
        assertTrue(filter.isFinishing());

        // Reopening the first type now lists 2 reports, not the 3 of the news test, so the filter
        // also reaches a type whose reports were already fetched.
        newsList.performItemClick(null, 0, 0);
        Wait.until(() -> NoticiasActivity.expanded);
        assertEquals(2, reportList.getCount());
    }

    @Test
    public void fundsTabOpensAFundsDetailWithAllItsFigures() throws IOException {
        FondosActivity funds = tab("fondos", FondosActivity.class);
        Wait.until(() -> funds.listaFondos.getAdapter() != null);
        funds.listaFondos.performItemClick(null, 1, 1);
        DetalleFondo fund = open(next(info));
        Wait.until(() -> fund.fondos != null);
        assertEquals("Fondo Plazo 90", fund.nombreFondo.getText().toString());
        // Funds row 1 is the second entry of the Fondos array in fondos.json, so the detail is
        // compared with that JSON object, read as UTF-8 from ReplacementServer.DATA.
        JsonObject data = JsonParser.parseReader(new FileReader(ReplacementServer.DATA + "fondos.json", StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("Fondos").get(1).getAsJsonObject();
        assertEquals("FIC02", data.get("Codigo").getAsString());
        // keys and views are parallel arrays: keys[i] names the JSON field whose string must
        // appear in views[i]. For example, index 0 pairs Descrip with descripcion and index 14
        // pairs Nota with nota.
        String[] keys = {"Descrip", "plazoResult", "Adiciones", "Comision", "Retiros", "mMinInv", "SaldoMin",
                "valMillonesResult", "valResult", "valfechaCierre", "por1", "por2", "por3", "por4", "Nota"};
        TextView[] views = {fund.descripcion, fund.plazo, fund.adiciones, fund.comision, fund.retiros, fund.montoMinimo,
                fund.saldoMinimo, fund.valorPesos, fund.valorUnidad, fund.fechaCierre, fund.porcentaje1,
                fund.porcentaje2, fund.porcentaje3, fund.porcentaje4, fund.nota};
        for (int i = 0; i < keys.length; i++) {
            // The key is also the assertion message, so a failure names the field that differs.
            String shown = data.get(keys[i]).getAsString();
            // the parser writes the additions and the commission with a decimal point
            assertEquals(keys[i], i == 2 || i == 3 ? shown.replace(",", ".") : shown, views[i].getText().toString());
        }
    }

    @Test
    public void quotesTabOpensAQuoteWhoseDetailIsShared() {
        CotizacionesActivity quotes = tab("cotizaciones", CotizacionesActivity.class);
        // adapter is set once the quote groups have loaded; the groups are then expanded by hand.
        Wait.until(() -> quotes.adapter != null);
        // the second group opens before the first one's quotes arrive: each keeps its own
        quotes.listView.expandGroup(0);
        quotes.listView.expandGroup(1);
        // loadedGroupIds gains one id per group whose quotes have arrived, so size 2 means both
        // requests came back.
        Wait.until(() -> quotes.loadedGroupIds.size() == 2);
        // Group 0 is expanded again before its children are counted: it holds 2 quotes and group 1
        // holds 1.
        quotes.listView.expandGroup(0);
        assertEquals(2, quotes.adapter.getChildrenCount(0));
        assertEquals(1, quotes.adapter.getChildrenCount(1));
        // Flat position 1 is group 0's first quote, the row just below its header at position 0.
        quotes.listView.performItemClick(null, 1, 1);

        DetalleCotizacion quote = open(next(info));
        Wait.until(() -> quote.listView.getAdapter() != null);
        // The detail lists 7 minute rows; row 6, the last one, is compared cell by cell through
        // cells().
        assertEquals(7, quote.listView.getCount());
        assertEquals("10:00 3919,00 3913,50", cells(quote.listView, 6, R.id.txtMinuto, R.id.txtOferta, R.id.txtDemanda));
        // The chart receives the same offer and demand with a decimal point, so 3919,00 becomes
        // 3919.0.
        assertTrue(shadowOf(quote.graphView).getLastLoadData().data.contains("['',3919.0,3913.5]"));
        // Share opens the share panel, and email starts an intent whose EXTRA_INTENT holds the
        // email. Its text uses comma grouping and a decimal point, as in 3,913.50.
        quote.shareButton.performClick();
        quote.emailButton.performClick();
        Intent email = next(info).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("La Cotización Dólar spot al minuto 10:00 se encuentra con una Demanda de 3,913.50"
                + " y una oferta de 3,919.00.", email.getStringExtra(Intent.EXTRA_TEXT));
        quote.closeButton.performClick();
        assertEquals(View.GONE, quote.shareContainer.getVisibility());
    }

    @Test
    public void sharesTabOpensAShareAndACategorysShares() {
        AccionesActivity shares = tab("acciones", AccionesActivity.class);
        // Both lists need adapters: the expandable one for the groups, and dataList, whose row 0
        // opens a share's detail.
        Wait.until(() -> shares.expandableAdapter != null && shares.dataList.getAdapter() != null);
        shares.expandableDataList.expandGroup(0);
        Wait.until(() -> shares.expandableAdapter.getChildrenCount(0) == 3);
        shares.dataList.performItemClick(null, 0, 0);
        DetalleAccion share = open(next(info));
        Wait.until(() -> share.detalle != null);
        assertEquals("Petrolera Andina S.A.", share.emisor.getText().toString());
        assertEquals("2.415", share.precio.getText().toString());

        // "Mis acciones" asks for an ID; an empty one closes the group, a valid one lists that person's shares
        shares.expandableDataList.expandGroup(1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(info.getString(R.string.msgConsultarAcciones), message());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.frames();
        assertFalse(shares.expandableDataList.isGroupExpanded(1));
        shares.expandableDataList.expandGroup(1);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText("79111222");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The person's three shares arrive as AccionInfo children of group 1; the first and third
        // codes are checked.
        Wait.until(() -> shares.expandableAdapter.getChildrenCount(1) == 3);
        assertEquals("ENERCOL", ((AccionInfo) shares.expandableAdapter.getChild(1, 0)).code);
        assertEquals("INVANDES", ((AccionInfo) shares.expandableAdapter.getChild(1, 2)).code);
    }

    @Test
    public void indicatorsTabOpensAnIndicatorWithItsHistory() {
        IndicadoresActivity indicators = tab("indicadores", IndicadoresActivity.class);
        Wait.until(() -> indicators.adapter != null);
        // the second group opens before the first one's indicators arrive: each keeps its own
        indicators.indicadoresList.expandGroup(0);
        indicators.indicadoresList.expandGroup(1);
        // loadedGroupCodes plays the part loadedGroupIds plays for quotes: size 2 once both
        // groups' indicators have arrived.
        Wait.until(() -> indicators.loadedGroupCodes.size() == 2);
        indicators.indicadoresList.expandGroup(0);
        // Group 0 holds 3 indicators and group 1 holds 2; flat position 1 is group 0's first
        // indicator, DTF.
        assertEquals(3, indicators.adapter.getChildrenCount(0));
        assertEquals(2, indicators.adapter.getChildrenCount(1));
        indicators.indicadoresList.performItemClick(null, 1, 1);
        DetalleIndicador indicator = open(next(info));
        assertEquals("DTF", indicator.titleLeftView.getText().toString());
        // The header shows the value with a decimal comma (10,95%), while the chart data below
        // uses points (11.02).
        assertEquals("10,95%", indicator.valueView.getText().toString());
        Wait.until(() -> indicator.listView.getAdapter() != null);
        assertEquals(5, indicator.listView.getCount());
        // Row 4 is the last of the 5 history rows.
        assertEquals("14/05/2024 10,95", cells(indicator.listView, 4, R.id.txtNombre, R.id.txtValor));
        assertTrue(shadowOf(indicator.graphView).getLastLoadData().data.contains("[['',11.02],['',11.0],"));
    }

    <T extends Activity> T tab(String tag, Class<T> screen) {
        // The spec is found by its tag, and its shadow gives back the content Intent. The
        // assertion stops at once if the tag leads to a different screen.
        ShadowTabHost host = Shadow.extract(InfoEconomica.tabhost);
        Intent content = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(host.getSpecByTag(tag))).getContentAsIntent();
        assertEquals(screen.getName(), screen(content));
        return open(content);
    }

    NoticiasActivity showReportsOfFirstType() {
        NoticiasActivity news = tab("noticias", NoticiasActivity.class);
        // newsList is static and gets its adapter once the news types have loaded.
        Wait.until(() -> newsList.getAdapter() != null);
        newsList.performItemClick(null, 0, 0);
        Wait.until(() -> NoticiasActivity.expanded);
        return news;
    }

    FilterInformesActivity openFilterOfFirstType() {
        Wait.until(() -> newsList.getAdapter() != null);
        // The click goes to a row view built straight from the adapter, so the list need not be
        // laid out. The logo of the first type opens its filter, whose categoryId is "1".
        newsList.getAdapter().getView(0, null, newsList).findViewById(R.id.imgLogo).performClick();
        FilterInformesActivity filter = open(next(info));
        assertEquals("1", filter.categoryId);
        Wait.until(() -> filter.listView.getAdapter() != null);
        return filter;
    }

    /**
     * Joins the row's TextView texts with single spaces: txtMinuto, txtOferta and txtDemanda give
     * "10:00 3919,00 3913,50". Because the space depends on the builder's length, an empty first
     * cell drops the space before the second.
     */
    static String cells(ListView list, int row, int... ids) {
        View view = list.getAdapter().getView(row, null, list);
        StringBuilder text = new StringBuilder();
        for (int id : ids)
            text.append(text.length() == 0 ? "" : " ").append(((TextView) view.findViewById(id)).getText());
        return text.toString();
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static View row(FilterInformesActivity filter, int row) {
        // Each call builds a new row view from the adapter, so clicks act through the listeners
        // that view was given.
        return filter.listView.getAdapter().getView(row, null, filter.listView);
    }

    /** The device's back key (pressed and released), taken by the screen itself */
    static void back(Activity screen) {
        // Activity's default back handling starts tracking on the press and calls onBackPressed on
        // the release, so both actions are sent.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Wait.frames();
    }
}
