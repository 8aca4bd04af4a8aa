/*
 * Checks the start of the app under Robolectric. It covers where the splash goes with and without
 * an origin extra or a live session, how the version check answers an equal, older or mandatory
 * version, and where the permissions screen leads. Delays are passed by advancing the main looper
 * three seconds. Version results go straight to VersionCheckTask.onPostExecute, so no background
 * work is waited on. Static flags in SessionManager and BaseActivity are shared between tests, so
 * each test resets the ones it relies on.
 */
package com.zalrelia.mobile.bancolombiaempresas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.PermissionsActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.splash;

import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.SessionManager;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started once for the whole class, before any splash is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void noSession() {
        // Opening the login screen in another test starts the session, which keeps the splash
        SessionManager.sessionActive = false;
    }

    @Test
    public void splashOpensPermissionsFirstThenLogin() {
        splash first = Robolectric.buildActivity(splash.class).setup().get();
        // Three seconds of looper time let the splash's delayed navigation run. With no Origen
        // extra it opens the permissions screen and marks it as coming from "splash".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("Origen"));

        // With Origen set to "Contenido", the splash skips permissions and passes the same origin
        // on to login.
        splash later = Robolectric.buildActivity(splash.class,
                new Intent().putExtra("Origen", "Contenido")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next = shadowOf(later).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Contenido", next.getStringExtra("Origen"));

        // A splash left before its delay ends opens nothing
        splash left = Robolectric.buildActivity(splash.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void splashWithAValidSessionOpensLogin() {
        // Set after the @Before reset, so only this test sees a live session.
        SessionManager.sessionActive = true;
        splash screen = Robolectric.buildActivity(splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckPromptsOnlyForANewerServerVersion() {
        // The server answers version 1.0.0, not mandatory.
        splash same = Robolectric.buildActivity(splash.class).setup().get();
        // Calling onPostExecute directly with checkForUpdate's map runs the result handling on
        // this thread; an equal version leaves no dialog.
        same.new VersionCheckTask().onPostExecute(AppDataManager.getInstance().checkForUpdate(same));
        assertNull(ShadowDialog.getLatestDialog());

        // Changing the installed package's versionName in place makes later checkForUpdate calls
        // compare 0.9 against the server's 1.0.0.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "0.9";
        splash older = Robolectric.buildActivity(splash.class).setup().get();
        older.new VersionCheckTask().onPostExecute(AppDataManager.getInstance().checkForUpdate(older));
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        // A visible negative button marks the optional prompt, unlike the mandatory one below.
        assertTrue(optional.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // The screen the splash opens next asks again, until the user answers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // login's banner carousel animates without end
        ShadowChoreographer.setPaused(true);
        // The next screen the splash started is opened here and must show the update dialog again.
        BaseActivity next = Screens.open(shadowOf(older).getNextStartedActivity());
        assertTrue(next.updateDialog.isShowing());
        next.updateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.frames();
        // Cancelling clears the static flag once a frame has run.
        assertFalse(BaseActivity.optionalUpdateVisible);

        // Versions compare part by part: 0.9.10 is older than 1.0.0
        info.versionName = "0.9.10";
        // The "version" key reads "true" when the server version is the newer one.
        assertEquals("true", AppDataManager.getInstance().checkForUpdate(older).get("version"));
    }

    @Test
    public void mandatoryUpdateHasNoCancel() {
        splash screen = Robolectric.buildActivity(splash.class).setup().get();
        // The keys AppDataManager.checkForUpdate writes for a newer, obligatory version
        HashMap<String, String> result = new HashMap<>();
        result.put("version", "true");
        result.put("Obligatory", "true");
        // The flag and the dialog field are cleared so this result alone decides which dialog is
        // built.
        BaseActivity.optionalUpdateVisible = false;
        screen.updateDialog = null;
        screen.new VersionCheckTask().onPostExecute(result);
        AlertDialog required = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(required.isShowing());
        // The mandatory prompt is told apart by its negative button being GONE.
        assertEquals(View.GONE, required.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The splash stays under the dialog: its delayed navigation does not run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(required.isShowing());
        // Nothing was started while the dialog stayed up.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void permissionsAcceptAsksPhoneStateThenLogin() {
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        screen.findViewById(R.id.btnAccept).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with result 0 (PERMISSION_GRANTED) for the phone-state permission.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        PermissionsActivity dismissed = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // Dismissing also leads to login, with no permission request.
        dismissed.findViewById(R.id.btnDismiss).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(dismissed).getNextStartedActivity().getComponent().getClassName());
    }
}
