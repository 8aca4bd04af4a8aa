/*
 * Fakes the other apps on the test device and watches what the app starts, through Robolectric's
 * shadows of the application and its package manager. install registers a ResolveInfo so a given
 * Intent resolves to a package and activity. onlyInstalledAnswer makes starting an Intent that
 * nothing resolves fail. awaitNext polls until something has been started and then takes it.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.zalrelia.mobile.bancolombiaempresas.Wait;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Other apps on the test device, and what the app started. */
public final class Apps {

    public static void install(Intent intent, String packageName, String activityName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = activityName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        // The package name is set on both the activity info and its application info in one
        // chained assignment.
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    public static void onlyInstalledAnswer() {
        app().checkActivities(true);
    }

    public static Intent awaitNext() {
        Wait.until(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
