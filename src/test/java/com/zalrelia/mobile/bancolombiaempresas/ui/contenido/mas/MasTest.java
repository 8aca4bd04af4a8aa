/*
 * Exercises MasActivity's menu by tapping rows of lisImagenTexto by position and checking the
 * Intent started, the dialog shown or the share panel's visibility. BaseActivity.leftApp is static
 * and row 1 sets it, so it is cleared before each test. Apps.install fakes share targets and a
 * store handler, so which Intent the activity starts depends on what resolves on the test device.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas;

import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.Apps.install;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.next;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.ListInfo;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.InfoEconomica;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.redesSociales.RedesSocialesActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores.SimuladoresActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic.DetalleWeb;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BaseActivity;
import unnamed.Navigator;

@RunWith(RobolectricTestRunner.class)
public class MasTest {

    MasActivity mas;

    @Before
    public void open() {
        // Reset before building, so the assertion after row 1 sees a value that row 1 set.
        BaseActivity.leftApp = false;
        mas = Robolectric.buildActivity(MasActivity.class).setup().get();
    }

    @Test
    public void menuOpensRatingOrItsWebFallbackLegalTermsAndEconomicInformation() {
        tapRow(1);
        assertEquals("market://details?id=" + mas.getPackageName(), next(mas).getDataString());
        assertTrue(BaseActivity.leftApp);
        tapRow(3);
        assertEquals("https://www.bank.example/personas/documentos-legales/proteccion-datos/entidad",
                next(mas).getDataString());
        tapRow(0);
        Intent web = next(mas);
        // Row 0 opens DetalleWeb with the economic-information page as its "url" extra.
        assertEquals(DetalleWeb.class.getName(), screen(web));
        assertEquals(mas.getString(R.string.webInfoEconomica), web.getStringExtra("url"));

        Apps.onlyInstalledAnswer();
        String store = mas.getString(R.string.appStoreBancolombia);
        install(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), "com.browser", "Main");
        tapRow(1);
        assertEquals(store, next(mas).getDataString());
    }

    @Test
    public void backFromTheRatingAfterTwoStopsKeepsTheAppOpen() {
        // The controller is kept so the lifecycle can be driven by hand below.
        ActivityController<MasActivity> controller = Robolectric.buildActivity(MasActivity.class).setup();
        mas = controller.get();
        tapRow(1);
        // Out of sight twice (shown again behind the lock screen) before the user is back
        controller.pause().stop().restart().stop().restart().resume();
        // Runs main-looper tasks scheduled within the next 11 minutes; the activity must still not
        // be finishing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(mas.isFinishing());
    }

    @Test
    public void recommendSendsTheTextThroughEachChannelAndCancelClosesThePanel() {
        // All three share targets answer the same plain-text ACTION_SEND, told apart by package.
        Intent plainText = new Intent(Intent.ACTION_SEND).setType("text/plain");
        install(plainText, "com.facebook.katana", "com.facebook.composer.ShareHandler");
        install(plainText, "com.twitter.android", "com.twitter.composer.ComposerActivity");
        install(plainText, "com.whatsapp", "com.whatsapp.ContactPicker");
        String text = mas.getString(R.string.msgRecomiendo);

        tapRow(2);
        assertEquals(View.VISIBLE, mas.containerRedes.getVisibility());
        mas.btnFacebook.performClick();
        Intent facebook = next(mas);
        assertEquals("com.facebook.katana", facebook.getComponent().getPackageName());
        // btnFacebook's text is the message, a space, then the store link; the other share targets
        // are checked only by package.
        assertEquals(text + " " + mas.getString(R.string.appStoreBancolombia), facebook.getStringExtra(Intent.EXTRA_TEXT));
        mas.btnTwitter.performClick();
        assertEquals("com.twitter.android", next(mas).getComponent().getPackageName());
        mas.btnWhatsApp.performClick();
        assertEquals("com.whatsapp", next(mas).getComponent().getPackageName());
        mas.btnEmail.performClick();
        // The email button starts an Intent that carries the email Intent in EXTRA_INTENT, and
        // that inner Intent holds the message alone.
        Intent email = next(mas).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, email.getStringExtra(Intent.EXTRA_TEXT));
        mas.btnSms.performClick();
        // The SMS text goes in "sms_body", also the message alone.
        assertEquals(text, next(mas).getStringExtra("sms_body"));

        mas.btnCancelar.performClick();
        assertEquals(View.GONE, mas.containerRedes.getVisibility());
    }

    @Test
    public void missingShareAppShowsItsErrorAndBackClosesThePanelBeforeExit() {
        // No share app is installed in this test, so btnFacebook shows its error dialog instead of
        // starting anything.
        tapRow(2);
        mas.btnFacebook.performClick();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mas.getString(R.string.msgErrorFacebook), shadowOf(error).getMessage());

        // The first back only hides the panel: the latest dialog is still the share error.
        back();
        assertEquals(View.GONE, mas.containerRedes.getVisibility());
        assertEquals(error, ShadowDialog.getLatestDialog());
        // With the panel closed, a second back asks to close the session.
        back();
        assertEquals(mas.getString(R.string.txtclosesesion), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void laterRowsOpenProductsSimulatorsSocialNetworksAndTheEconomicTabs() {
        tapRow(4);
        Intent products = next(mas);
        // Row 4 opens ListInfo with the products title and leaves Navigator at section 27.
        assertEquals(ListInfo.class.getName(), screen(products));
        assertEquals(mas.getString(R.string.txtTitleProductos), products.getStringExtra("title"));
        assertEquals(27, Navigator.getInstance().getCurrent());
        tapRow(5);
        assertEquals(SimuladoresActivity.class.getName(), screen(next(mas)));
        tapRow(6);
        assertEquals(RedesSocialesActivity.class.getName(), screen(next(mas)));
        tapRow(7);
        assertEquals(InfoEconomica.class.getName(), screen(next(mas)));
    }

    void tapRow(int position) {
        // No row view is passed, so the tap does not depend on rendered rows.
        mas.lisImagenTexto.performItemClick(null, position, position);
    }

    void back() {
        // onKeyDown is called directly with a back key-down event.
        mas.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
