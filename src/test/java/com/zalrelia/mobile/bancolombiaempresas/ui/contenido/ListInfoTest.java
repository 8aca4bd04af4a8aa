/*
 * Drives the list screens under Robolectric the way a user would. Each test sets Navigator's
 * current section, builds a ListInfo or a screen one of its rows starts, taps rows through the
 * Screens helpers and checks the started Intent or the section Navigator holds afterwards.
 * ReplacementServer runs for the whole class so rows that load data can reach it, and waitForNext
 * waits for those loads. The BaseActivity flags and Navigator.instance are static, so they are
 * cleared before every test to keep one test's dialog or section state out of the next.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido;

import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.Wait;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.productos.TipsList;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.visainfinite.DetailOffersActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.visainfinite.DetailVisaActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;
import unnamed.BaseActivity;
import unnamed.Navigator;

@RunWith(RobolectricTestRunner.class)
public class ListInfoTest {

    /**
     * Expected strings and arrays are read from these resources, so the assertions follow the
     * resource files rather than copied text.
     */
    Resources res;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any activity is built, so the server-backed rows of section 42 and
        // its offers have something to load from.
        ReplacementServer.start();
    }

    @Before
    public void reset() {
        // These flags are static and outlive a single activity, so a dialog or progress state left
        // by an earlier test would otherwise still be set here.
        BaseActivity.progressVisible = false;
        BaseActivity.continueDialogVisible = false;
        // Clearing the singleton field drops any section an earlier test left behind; getInstance
        // is then used to set the section again.
        Navigator.instance = null;
        res = RuntimeEnvironment.getApplication().getResources();
    }

    @Test
    public void solicitarProductosOpensListsWebPagesAndChat() {
        ListInfo products = list(1);
        String[] titles = res.getStringArray(R.array.arraySolicitaProducto);
        // rows 0, 1 and 7 open the card, consumer credit and insurance lists; their rows open their links
        int[][] lists = {{0, 15, R.array.arrayLinksDetalleTarjetas}, {1, 16, R.array.arrayLinksCrediAgil},
                {7, 51, R.array.arrayLinksSeguros}};
        // Each triple is the row tapped, the screenId the opened list must report and the array
        // whose entry 1 that list's row 1 must open. For example, {0, 15,
        // arrayLinksDetalleTarjetas} taps row 0, expects screenId 15 and title titles[0], then
        // expects row 1's "url" extra to equal that array's second entry.
        for (int[] sub : lists) {
            ListInfo list = open(click(products, products.dataListView, sub[0]));
            assertEquals(sub[1], list.screenId);
            assertEquals(titles[sub[0]], list.title);
            assertEquals(res.getStringArray(sub[2])[1], click(list, list.dataListView, 1).getStringExtra("url"));
        }
        // Row 3 starts a web page directly instead of a sub-list; both its "url" and "title"
        // extras come from index 1 of the credit arrays.
        Intent web = click(products, products.dataListView, 3);
        assertEquals(res.getStringArray(R.array.arrayLinksCreditos)[1], web.getStringExtra("url"));
        assertEquals(res.getStringArray(R.array.arrayTitlesCreditos)[1], web.getStringExtra("title"));
        products.chatButton.performClick();
        assertEquals(res.getString(R.string.webChat), next(products).getDataString());
    }

    @Test
    public void productosOpensAssistanceTipsMenusAndVisaInfinite() {
        ListInfo productos = list(27);
        // In section 27 the exit button is hidden.
        assertEquals(View.GONE, productos.exitButton.getVisibility());
        assertEquals(res.getString(R.string.webAsistenciaTC), click(productos, productos.dataListView, 0).getStringExtra("url"));
        // Each triple is the row tapped, the section Navigator must hold after the tap and the
        // "title" extra expected. For example, row 2 must leave Navigator at 53 with the title
        // titleTipsSeguridad.
        int[][] menus = {{1, 4, R.string.titleTipsUso}, {2, 53, R.string.titleTipsSeguridad}, {3, 42, R.string.titleVisaInfinite}};
        for (int[] menu : menus) {
            assertEquals(res.getString(menu[2]), click(productos, productos.dataListView, menu[0]).getStringExtra("title"));
            assertEquals(menu[1], Navigator.getInstance().getCurrent());
        }
    }

    @Test
    public void documentRowsOpenTheirWebPageChatOrLeasingPage() {
        ListInfo personas = list(2);
        // Section 2 hides the chat button, yet its row 3 still opens the chat.
        assertEquals(View.GONE, personas.chatButton.getVisibility());
        // The link's %26 becomes &
        assertTrue(click(personas, personas.dataListView, 0).getStringExtra("url").endsWith("bancarias?tipo=personas&canal=app"));
        // Rows 3 and 5 start Intents whose target is carried as data, not in a "url" extra, so
        // getDataString is checked.
        assertEquals(res.getString(R.string.webChat), click(personas, personas.dataListView, 3).getDataString());
        assertEquals(res.getString(R.string.webPersonasLeasing), click(personas, personas.dataListView, 5).getDataString());
        ListInfo empresas = list(39);
        assertEquals(res.getString(R.string.webChatEmp), click(empresas, empresas.dataListView, 4).getDataString());
        assertEquals(res.getString(R.string.webEmpresasLeasing), click(empresas, empresas.dataListView, 6).getDataString());
    }

    @Test
    public void tipsListShowsTheNumberedTipsOfTheChosenArray() {
        ListInfo uso = list(4);
        TipsList tips = open(click(uso, uso.dataListView, 0));
        String[] expected = res.getStringArray(R.array.arrayTipsCredito);
        // The last row is checked because it shows both the last tip and the largest number. With,
        // say, 8 tips, position 7 must show the eighth tip and the number 8, which is
        // expected.length.
        int last = expected.length - 1;
        assertEquals(expected.length, tips.listView.getAdapter().getCount());
        assertEquals(expected[last], row(tips.listView, last));
        View lastRow = tips.listView.getAdapter().getView(last, null, tips.listView);
        assertEquals(expected.length + "", ((TextView) lastRow.findViewById(R.id.textviewNumTip)).getText());
        assertEquals(res.getString(R.string.titleTipsCV), text(tips, R.id.textview_subtitulo));

        // Back: from the tips of use to the products menu, from a security tip to the security tips
        tips.backButton.performClick();
        // The back button starts a screen; opening it shows section 27 with the products title.
        ListInfo productos = open(next(tips));
        assertEquals(27, productos.screenId);
        assertEquals(res.getString(R.string.txtTitleProductos), productos.title);
        ListInfo seguridad = list(53);
        TipsList safe = open(click(seguridad, seguridad.dataListView, 0));
        safe.backButton.performClick();
        assertEquals(res.getString(R.string.titleTipsSeguridad), next(safe).getStringExtra("title"));
    }

    @Test
    public void visaBenefitOpensItsDetailWithPhonesThatDial() {
        // Row 0 of section 42 only starts its screen after its data loads, hence waitForNext; the
        // rows and texts checked below come from that loaded data.
        ListInfo benefits = open(waitForNext(list(42), 0));
        assertEquals("Protección de compras", row(benefits.dataListView, 1));

        DetailVisaActivity detail = open(click(benefits, benefits.dataListView, 1));
        assertEquals("Protección de compras", detail.titleText.getText().toString());
        assertEquals("Sus compras quedan protegidas contra robo o daño accidental.", detail.resumeText.getText().toString());
        assertTrue(detail.benefitsText.getText().toString().startsWith("Cobertura durante 90 días"));
        assertEquals("Protección", text(detail, R.id.textview_subtitulo));
        // Phone rows dial their number through the Intent's data: row 1 gives telVisaUsaCan and
        // row 0 gives telVisaInternational.
        assertEquals(res.getString(R.string.telVisaUsaCan), click(detail, detail.dataList, 1).getDataString());
        assertEquals(res.getString(R.string.telVisaInternational), click(detail, detail.dataList, 0).getDataString());
    }

    @Test
    public void visaOfferOpensItsDetailWithDatesAndLinks() {
        ListInfo visa = list(42);
        ListInfo offers = open(click(visa, visa.dataListView, 3));
        // The offers list also loads before opening a category, so this tap waits too.
        ListInfo compras = open(waitForNext(offers, 0));
        // Back: the benefits opened from the offers return to them, the offers to the Visa menu
        compras.backButton.performClick();
        assertEquals(44, Navigator.getInstance().getCurrent());
        offers.backButton.performClick();
        assertEquals(42, Navigator.getInstance().getCurrent());
        // compras is still a live activity after its back click, so its row 0 can be tapped to
        // open an offer.
        DetailOffersActivity offer = open(click(compras, compras.dataListView, 0));
        assertEquals("20% de descuento en tiendas de diseño", offer.titleText.getText().toString());
        // The date range is shown as one line of text, start and end joined by " - ".
        assertEquals("01-MAY-2024 - 30-JUN-2024", offer.dateText.getText().toString());
        assertEquals("Descuento en ropa y accesorios de diseñadores colombianos.", offer.resumeText.getText().toString());
        assertEquals("Compras", text(offer, R.id.textview_subtitulo));

        offer.legalInfoText.performClick();
        assertEquals("https://visa.banco.example/infinite/legal.html", next(offer).getStringExtra("url"));
        // This offer has a more-info link, so its text is visible and tappable.
        assertEquals(View.VISIBLE, offer.moreInfoText.getVisibility());
        offer.moreInfoText.performClick();
        assertEquals("https://visa.banco.example/infinite/compras.html", next(offer).getStringExtra("url"));

        // Back from the offer reopens its category, whose back returns to the offers
        offer.backButton.performClick();
        // Backing out of an offer starts its category again rather than only moving Navigator.
        ListInfo category = open(next(offer));
        category.backButton.performClick();
        assertEquals(44, Navigator.getInstance().getCurrent());
    }

    @Test
    public void visaCategoryWithNothingToShowStaysWithTheError() {
        ListInfo visa = list(42);
        // loadItemsTask is an inner class, so it is created through visa. Calling onPostExecute
        // with an empty list goes through the "nothing loaded" path without going to the server.
        visa.new loadItemsTask("x").onPostExecute(new ArrayList<>());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(res.getString(R.string.exErrorGeneral), shadowOf(error).getMessage());
        // With nothing to show, no screen is started.
        assertNull(next(visa));
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The flag is read only after Wait.frames, so work posted by the click has had frames to
        // run.
        Wait.frames();
        assertFalse(BaseActivity.continueDialogVisible);
        visa.backButton.performClick();
        // The screen stays usable after the error: its back button returns to section 27.
        assertEquals(27, Navigator.getInstance().getCurrent());
    }

    @Test
    public void infoWebLoadsItsPageFollowsLinksAndCloses() {
        ListInfo productos = list(27);
        InfoWeb web = open(click(productos, productos.dataListView, 0));
        // Row 0 of section 27 opens an InfoWeb whose WebView loads the assistance page.
        assertEquals(res.getString(R.string.webAsistenciaTC), shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The client returns true for a link and loads it in the same WebView, so the page stays
        // inside the app.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://www.banco-empresas.example/otra"));
        assertEquals("https://www.banco-empresas.example/otra", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.backButton.getVisibility());
        web.backButton.performClick();
        // The back button finishes the activity rather than starting another.
        assertTrue(web.isFinishing());

        // Opened from elsewhere it has no back button, and a load error closes it
        Navigator.getInstance().setCurrent(46);
        InfoWeb legal = Robolectric.buildActivity(InfoWeb.class, new Intent().putExtra("url", "https://x.example/")).setup().get();
        assertEquals(View.GONE, legal.backButton.getVisibility());
        // An error reported through the WebView's client finishes the activity.
        shadowOf(legal.webView).getWebViewClient().onReceivedError(legal.webView, -2, "offline", "https://x.example/");
        assertTrue(legal.isFinishing());
    }

    static ListInfo list(int section) {
        // The section is set before the activity is built, so it is already in place when setup
        // runs the activity's creation.
        Navigator.getInstance().setCurrent(section);
        return Robolectric.buildActivity(ListInfo.class, new Intent().putExtra("title", "T")).setup().get();
    }

    /** Taps a row that loads from the server and waits for the screen it opens. */
    static Intent waitForNext(ListInfo screen, int row) {
        // No row view is passed, so the tap does not depend on the row having been rendered.
        screen.dataListView.performItemClick(null, row, row);
        // Polls with peek, which leaves the Intent in place so next can still take it once the
        // load has started the screen.
        Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen);
    }
}
