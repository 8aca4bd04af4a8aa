/*
 * Walks the app's opening screens as a chain. Each screen is shown for a frame and its visible
 * texts are printed; the looper clock then advances until the screen starts another activity,
 * which is built from that intent and becomes the next screen. The walk ends after five screens or
 * when a screen starts nothing. On the permissions screen it accepts the phone-state request
 * itself so the chain can go on.
 */
package com.zalrelia.mobile.bancolombiaempresas;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.ui.PermissionsActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.splash;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import replacement.ReplacementServer;

/**
 * Starts the app in Robolectric from its launcher activity, with the replacement server running,
 * follows each screen it opens and prints which activity shows and its visible texts. Not a test:
 * it asserts nothing (see the README for the command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Runs this class through JUnitCore so the walk can start from a plain main; the exit code is
     * 0 only when the run passes.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ReplacementServer.start();
        ShadowChoreographer.setPaused(true);
        Activity screen = Robolectric.buildActivity(splash.class).setup().get();
        for (int shown = 0; screen != null && shown < 5; shown++) {
            Wait.frames();
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
            // Up to 80 more steps of 50 ms each, about 4 seconds of looper time. Peeking leaves
            // the intent queued for getNextStartedActivity below.
            for (int i = 0; i < 80 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                Wait.frames();
            }
            if (screen instanceof PermissionsActivity && shadowOf(screen).peekNextStartedActivity() == null) {
                // The user accepts the phone-state permission
                Wait.click(screen.findViewById(R.id.btnAccept));
                // Request code 1 with result 0, which is PackageManager.PERMISSION_GRANTED.
                screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A missing intent, or one without a component, ends the walk. Otherwise the class is
            // loaded by name and the activity is built with the intent so its extras reach it.
            screen = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Collects texts depth first; a hidden view skips its whole subtree. Each TextView with text,
     * buttons included, adds " [text]".
     */
    static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
