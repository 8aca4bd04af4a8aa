/*
 * Exercises the login screen under Robolectric, with PostRecordingWebView as the WebView shadow so
 * the form the screen posts can be read back. Each test starts from a freshly built LoginActivity
 * after the static dialog flags are cleared. Time moves only through Wait, since the choreographer
 * is paused. Tests cover the posted device data, when the footer shows, load errors, tel links,
 * footer buttons, the banner carousel and its panel, the back-key exit and the dialogs raised by
 * static session flags on resume.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.Wait;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto.Contact;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.MasActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import replacement.ReplacementServer;
import unnamed.BaseActivity;
import unnamed.MapStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostRecordingWebView.class)
public class LoginTest {

    /**
     * The address the screen posts to; only an exact match leaves the footer visible.
     */
    static final String PAGE = "https://m.business-branch.example/SVEMobile/control/BoleTransactional.bancolombia";

    LoginActivity login;

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void open() {
        // The banner carousel animates without end; frames then run only when the clock moves.
        ShadowChoreographer.setPaused(true);
        // Dialog flags are static and outlive the screens of other tests
        BaseActivity.requiredUpdateVisible = false;
        BaseActivity.optionalUpdateVisible = false;
        BaseActivity.sessionCloseDialogVisible = false;
        // setup runs the activity through create, start and resume; one frame then lets the first
        // queued messages run.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.frames();
    }

    @Test
    public void postsTheBankingPageWithTheDeviceData() {
        PostRecordingWebView web = Shadow.extract(login.webViewEmpresas);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // The posted body is Base64 and is decoded before matching. It is a form whose first field
        // carries the device data as JSON, with a second field after &.
        String form = new String(Base64.decode(web.postData, Base64.DEFAULT));
        assertTrue(form.startsWith("deviceIdentifier.mobile.mobileInfoSdk={"));
        assertTrue(form.contains("\"Platform\":\"Android\""));
        assertTrue(form.contains("&deviceIdentifier.mobile.otherId="));
    }

    @Test
    public void footerShowsOnlyOnTheBankingPage() {
        finishLoading(PAGE);
        assertEquals(View.VISIBLE, login.footer.getVisibility());
        // The same page with a query string counts as another page and hides the footer.
        finishLoading(PAGE + "?modalbox=true");
        assertEquals(View.GONE, login.footer.getVisibility());
        finishLoading("https://m.business-branch.example/SVEMobile/control/Other.page");
        assertEquals(View.GONE, login.footer.getVisibility());
    }

    @Test
    public void loadErrorShowsTheConnectionMessageAndPostsAgain() {
        login.onLoadError();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.msgConectionSVE), shadowOf(error).getMessage());
        assertEquals(View.GONE, login.footer.getVisibility());
        PostRecordingWebView web = Shadow.extract(login.webViewEmpresas);
        // Cleared first, so a non-null value afterwards proves the retry button posted the form
        // again.
        web.postData = null;
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.frames();
        assertTrue(web.postData != null);
    }

    @Test
    public void telLinkOpensTheDialer() {
        // The number after ?tel: is cut at & and its spaces are removed before it reaches the dial
        // intent.
        login.onUrlOverridden(PAGE + "?tel:604 555 0100&x=1");
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:6045550100"), dial.getData());
    }

    @Test
    public void footerButtonsOpenTheirScreens() {
        Wait.click(login.imbClic);
        // The resource stores & as %26, so the expected link decodes it before comparing.
        assertEquals(login.getString(R.string.aUnClickEmpresas).replace("%26", "&"),
                shadowOf(login).getNextStartedActivity().getDataString());
        Wait.click(login.fondos);
        assertEquals(login.getString(R.string.webFondos), shadowOf(login).getNextStartedActivity().getDataString());
        Wait.click(login.imbContactenos);
        assertEquals(Contact.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Wait.click(login.imbMas);
        assertEquals(MasActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void campaignBannersCycleAndOpenInThePanel() {
        // Waits up to 15 seconds of real time for more than one banner to load, so that left and
        // right can wrap around.
        Wait.until(() -> MapStore.getInstance().banners != null && MapStore.getInstance().banners.size() > 1);
        CampaniaFragment banners = (CampaniaFragment) login.getFragmentManager().getFragments().get(0);
        Wait.until(() -> CampaniaFragment.campanias.length == MapStore.getInstance().banners.size());
        int count = CampaniaFragment.campanias.length;
        banners.position = 0;
        Wait.click(login.findViewById(R.id.buttonIzquierda));
        // Left from the first banner wraps to the last, and right from the last wraps back to 0.
        assertEquals(count - 1, banners.position);
        Wait.click(login.findViewById(R.id.buttonDerecha));
        assertEquals(0, banners.position);

        Wait.click(login.findViewById(R.id.btnCampanas));
        assertEquals(View.VISIBLE, login.container.getVisibility());
        assertEquals(CampaniaFragment.campanias[0].getUrl(), shadowOf(login.webCampanasOpen).getLastLoadedUrl());
        // The Mas button is disabled while the campaign panel is open; closing the panel hides it
        // and enables the button again.
        assertFalse(login.imbMas.isEnabled());
        Wait.click(login.findViewById(R.id.btnCloseCampana));
        assertEquals(View.GONE, login.container.getVisibility());
        assertTrue(login.imbMas.isEnabled());
    }

    @Test
    public void resumeOnTheSecondBannerReloadsThemAndTheCarouselGoesOn() {
        Wait.until(() -> MapStore.getInstance().banners != null && MapStore.getInstance().banners.size() > 1);
        CampaniaFragment banners = (CampaniaFragment) login.getFragmentManager().getFragments().get(0);
        Wait.until(() -> CampaniaFragment.campanias.length == MapStore.getInstance().banners.size());
        banners.position = 1;
        // Resuming on banner 1 resets the carousel to 0 and reloads the banners; moving right then
        // reaches 1 again.
        banners.onResume();
        assertEquals(0, banners.position);
        Wait.until(() -> CampaniaFragment.campanias.length > 1);
        Wait.click(login.findViewById(R.id.buttonDerecha));
        assertEquals(1, banners.position);
    }

    @Test
    public void backAsksToExitAndAcceptRestartsAtLogin() {
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.txtclosesesion), shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.frames();
        // Accepting the exit dialog starts a new LoginActivity and finishes this one.
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void sessionFlagsShowTheirDialogsOnResume() {
        // Each static flag is read when a new LoginActivity resumes. Each is reset afterwards so
        // it does not reach the other tests.
        BaseActivity.offline = true;
        LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(offline.getString(R.string.msgConectionSVE),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        BaseActivity.offline = false;

        BaseActivity.sessionCloseDialogVisible = true;
        LoginActivity expired = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(expired.sessionCloseDialog.isShowing());
        // Accepting the session-closed dialog clears its flag after a frame.
        expired.sessionCloseDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.frames();
        assertFalse(BaseActivity.sessionCloseDialogVisible);

        BaseActivity.requiredUpdateVisible = true;
        LoginActivity update = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(update.updateDialog.isShowing());
        BaseActivity.requiredUpdateVisible = false;
    }

    /**
     * Loads the url, then calls the screen's load-finished handler with it directly, so the footer
     * is updated for that url.
     */
    void finishLoading(String url) {
        login.webViewEmpresas.loadUrl(url);
        login.onLoadFinished(login.webViewEmpresas, url);
    }
}
