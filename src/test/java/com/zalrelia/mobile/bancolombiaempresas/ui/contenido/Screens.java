/*
 * Helpers the screen tests share for moving through menus. click taps a list row and returns the
 * Intent it started, and open builds the activity that Intent names, handing it the same Intent so
 * its extras reach it. next, screen, text and row read what a screen started or shows.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import org.robolectric.Robolectric;

/** Moves through the menus as the user does: tap a row, open the screen it started. */
public final class Screens {

    /** Taps a row; returns the Intent it started, or null. */
    public static Intent click(Activity screen, ListView list, int row) {
        // The row's real view is built and passed along, so a click listener that reads the tapped
        // view gets one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return next(screen);
    }

    public static Intent next(Activity screen) {
        // getNextStartedActivity removes the Intent it returns, so each call yields the next one
        // and null once none are left; tests rely on that to show nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String row(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.textviewInfo)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // A class that cannot be found becomes an AssertionError, so the test fails without
            // needing a throws clause.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
