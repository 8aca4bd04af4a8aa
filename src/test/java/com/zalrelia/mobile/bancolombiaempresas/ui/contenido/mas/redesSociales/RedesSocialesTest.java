/*
 * Robolectric tests open the social networks screen against ReplacementServer and check its four
 * network cards. They cover each web view's loaded page, the panels that expand one at a time, the
 * footers' links and the hand-off of full-screen video. Before each test the screen is built and
 * the test waits until its items have loaded, so every card is filled. page() reads the HTML a web
 * view was given through loadDataWithBaseURL, and opened() describes the next started intent as
 * its data plus its target package.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.redesSociales;

import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.next;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.open;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.zalrelia.mobile.bancolombiaempresas.Wait;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.Apps;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RedesSocialesTest {

    RedesSocialesActivity redes;

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void openScreen() {
        redes = Robolectric.buildActivity(RedesSocialesActivity.class).setup().get();
        // items is set once the server's data has arrived; the web views are filled from it.
        Wait.until(() -> redes.items != null);
    }

    @Test
    public void fourCardsFillThePanelsOneOpenAtATime() {
        // Each check looks for a piece of one network's content, such as the YouTube embed iframe
        // or Instagram's inline base64 image.
        assertTrue(page(redes.webFacebook).contains("capital de trabajo"));
        assertTrue(page(redes.webTwitter).contains("El dólar abrió hoy"));
        assertTrue(page(redes.webYoutube).contains("src=\"http://www.youtube.com/embed/Xk3pQ9vT2mA?rel=0\""));
        assertTrue(page(redes.webInstagram).contains("width=\"150\" height=\"150\" src=\"data:image/png;base64,"));

        // Opening Instagram closes Facebook: its footer turns INVISIBLE and its container height
        // goes back to collapsedHeight.
        redes.containerFacebook.performClick();
        assertEquals(View.VISIBLE, redes.footerFacebook.getVisibility());
        redes.containerInstagram.performClick();
        assertEquals(View.INVISIBLE, redes.footerFacebook.getVisibility());
        assertEquals(redes.collapsedHeight, redes.containerFacebook.getLayoutParams().height);
    }

    @Test
    public void footersOpenTheNetworkAppsOrWithoutThemTheirPages() {
        // footers, apps and pages are parallel arrays: index i is Facebook, Twitter, YouTube and
        // Instagram in turn.
        View[] footers = {redes.footerFacebook, redes.footerTwitter, redes.footerYoutube, redes.footerInstagram};
        String[] apps = {"fb://profile/10000000000", "twitter://user?screen_name=examplebank",
                "http://www.youtube.com/user/examplebankgroup in com.google.android.youtube",
                "instagram://user?username=examplebank"};
        String[] pages = {"http://www.facebook.com/examplebank", "http://www.twitter.com/examplebank",
                "http://www.youtube.com/user/examplebankgroup", "http://www.instagram.com/examplebank"};
        // At first each footer opens its network's app link; YouTube's is a web URL aimed at the
        // YouTube package, which opened() writes as "URL in package".
        for (int i = 0; i < 4; i++) {
            footers[i].performClick();
            assertEquals(apps[i], opened());
        }
        // After Apps.onlyInstalledAnswer(), with a browser registered for each page's ACTION_VIEW
        // intent, every footer opens the network's web page instead.
        Apps.onlyInstalledAnswer();
        for (int i = 0; i < 4; i++) {
            Apps.install(new Intent(Intent.ACTION_VIEW, Uri.parse(pages[i])), "com.browser", "Main");
            footers[i].performClick();
            assertEquals(pages[i], opened());
        }
    }

    @Test
    public void fullScreenVideoPlaysInTheVideoScreen() {
        // Showing a custom view from the YouTube web view's chrome client, as a full-screen
        // request does, starts VideoActivity with the share link of the same video as videoURL.
        shadowOf(redes.webYoutube).getWebChromeClient().onShowCustomView(new View(redes), null);
        Intent video = next(redes);
        assertEquals(VideoActivity.class.getName(), screen(video));
        assertEquals("https://www.youtube.com/watch?v=Xk3pQ9vT2mA&feature=share", video.getStringExtra("videoURL"));

        // The player then loads that video's embed page.
        VideoActivity player = open(video);
        assertTrue(shadowOf(player.webView).getLastLoadData().data
                .contains("src=\"http://www.youtube.com/embed/Xk3pQ9vT2mA?rel=0\""));
    }

    String opened() {
        Intent view = next(redes);
        return view.getDataString() + (view.getPackage() == null ? "" : " in " + view.getPackage());
    }

    static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
