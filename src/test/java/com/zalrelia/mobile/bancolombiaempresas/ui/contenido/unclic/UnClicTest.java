/*
 * Robolectric tests for the Un clic menu, for the document request flow opened from a credit
 * simulation, and for the web detail page. Each test builds a real activity, clicks its views and
 * inspects the intent the click starts, which it reads through the Screens helpers. Navigation
 * state lives in the static Navigator singleton, so where a screen's back button leads depends on
 * the section id set there before the screen is built.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic;

import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.ListInfo;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto.LineActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.MasActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores.DetalleSimulacion;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseActivity;
import unnamed.Navigator;

@RunWith(RobolectricTestRunner.class)
public class UnClicTest {

    /**
     * Static state outlives each activity, so it is cleared before every test; otherwise a
     * progress flag or a current section left by an earlier test would change where back
     * navigation leads.
     */
    @Before
    public void reset() {
        BaseActivity.progressVisible = false;
        Navigator.instance = null;
    }

    @Test
    public void menuRowsOpenTheirListsAndChatOpensTheChat() {
        UnClic unClic = Robolectric.buildActivity(UnClic.class).setup().get();
        ListView menu = unClic.findViewById(R.id.listviewInfo);
        // Each entry pairs the screen id that the list opened from that menu row must carry with
        // the title resource it must show: row 0 opens list 1 titled txtSolicitaProductos, and row
        // 2 opens list 39 titled txtSolicitaDocumentosEmp.
        int[][] rows = {{1, R.string.txtSolicitaProductos}, {2, R.string.txtSolicitaDocumentos}, {39, R.string.txtSolicitaDocumentosEmp}};
        for (int row = 0; row < rows.length; row++) {
            ListInfo list = open(click(unClic, menu, row));
            assertEquals(rows[row][0], list.screenId);
            assertEquals(unClic.getString(rows[row][1]), list.title);
        }
        unClic.findViewById(R.id.buttonChat).performClick();
        // The chat button puts the webChat string in the started intent's data, so the check
        // compares data strings rather than target screens.
        assertEquals(unClic.getString(R.string.webChat), next(unClic).getDataString());
    }

    @Test
    public void chatPanelOpensAndCloses() {
        UnClic unClic = Robolectric.buildActivity(UnClic.class).setup().get();
        TextView message = unClic.findViewById(R.id.textviewMsgChat);
        // The message starts hidden and each tap on imbChatI flips its visibility, so two taps
        // bring it back to hidden.
        assertFalse(message.isShown());
        unClic.findViewById(R.id.imbChatI).performClick();
        assertTrue(message.isShown());
        unClic.findViewById(R.id.imbChatI).performClick();
        assertFalse(message.isShown());
    }

    @Test
    public void solicitarFromTheSimulationShowsDocumentsWithTheirChat() {
        // The simulation is built with its title and msg extras; tapping Solicitar opens
        // SolicitaDocumentos and leaves section 14 as the navigator's current one.
        DetalleSimulacion simulation = Robolectric.buildActivity(DetalleSimulacion.class,
                new Intent().putExtra("title", "Libre inversión").putExtra("msg", "Cuota")).setup().get();
        simulation.imbSolicitar.performClick();
        SolicitaDocumentos documents = open(next(simulation));
        assertEquals(14, Navigator.getInstance().getCurrent());
        assertEquals(documents.getString(R.string.txtSolicitaDocumentos), text(documents, R.id.textview_subtitulo));
        documents.findViewById(R.id.btnChat).performClick();
        assertEquals(documents.getString(R.string.webChat), next(documents).getDataString());

        // Back: documents to Un clic, which returns to the simulation it came from
        documents.backButton.performClick();
        UnClic unClic = open(next(documents));
        unClic.backButton.performClick();
        assertEquals(DetalleSimulacion.class.getName(), screen(next(unClic)));
    }

    @Test
    public void webDetailLoadsItsPageAndTheLinksTapped() {
        DetalleWeb detail = Robolectric.buildActivity(DetalleWeb.class,
                new Intent().putExtra("url", "https://x.example/a").putExtra("title", "A")).setup().get();
        WebView web = detail.findViewById(R.id.webviewMsg);
        assertEquals("https://x.example/a", shadowOf(web).getLastLoadedUrl());
        assertEquals("A", text(detail, R.id.textview_subtitulo));

        // A dynamic proxy stands in for WebResourceRequest and answers any method with the same
        // Uri, which is what the client reads as the tapped link. A true result means the client
        // handled the link itself, and the last loaded URL shows that the link opened in the same
        // WebView.
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("https://x.example/b"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals("https://x.example/b", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webDetailBackReturnsWhereTheSectionSays() {
        Context app = RuntimeEnvironment.getApplication();
        // The entries at indexes 0, 1 and 7 are the titles that back reopens for sections 15, 16
        // and 51.
        String[] products = app.getResources().getStringArray(R.array.arraySolicitaProducto);
        // section the page was opened from, title of the list back reopens
        Object[][] lists = {{1, app.getString(R.string.txtSolicitaProductos)}, {15, products[0]}, {16, products[1]},
                {51, products[7]}, {2, app.getString(R.string.txtSolicitaDocumentos)},
                {39, app.getString(R.string.txtSolicitaDocumentosEmp)}};
        for (Object[] list : lists) {
            Intent back = back((int) list[0]);
            assertEquals(list[1], back.getStringExtra("title"));
            // Back also leaves the navigator on the section it reopens, so the reopened list keeps
            // its own section.
            assertEquals(list[0], Navigator.getInstance().getCurrent());
        }
        // Sections that have no list leave for other activities: 38 goes to LineActivity, 21 to
        // MasActivity and 9 to LoginActivity.
        assertEquals(LineActivity.class.getName(), screen(back(38)));
        assertEquals(MasActivity.class.getName(), screen(back(21)));
        assertEquals(LoginActivity.class.getName(), screen(back(9)));
    }

    /**
     * Sets the section before building DetalleWeb, because the page decides where back leads from
     * the navigator's current section. No title extra is passed, so any title in the returned
     * intent comes from the section alone; the method returns the intent that the back click
     * started.
     */
    Intent back(int from) {
        Navigator.getInstance().setCurrent(from);
        DetalleWeb detail = Robolectric.buildActivity(DetalleWeb.class,
                new Intent().putExtra("url", "https://x.example/a")).setup().get();
        detail.backButton.performClick();
        return next(detail);
    }
}
