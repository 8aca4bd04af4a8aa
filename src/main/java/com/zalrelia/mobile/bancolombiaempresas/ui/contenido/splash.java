/*
 * Acts as the launch screen: onCreate initializes the app, starts an asynchronous update check and
 * schedules a move to the permissions or login screen three seconds later on a Handler. A
 * mandatory update found by the check cancels that pending move, and onDestroy cancels it too so
 * it never fires after the activity is gone. onResume separately stores the installed version code
 * in shared preferences whenever it is higher than the one stored.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.PermissionsActivity;

import java.util.HashMap;

import unnamed.AppDataManager;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.PreferencesHelper;
import unnamed.SessionManager;

/**
 * Splash screen: starts a background update check and, when no valid session exists, routes to
 * permissions on first launch or to login afterwards; with a valid session it routes to login.
 */
public class splash extends BaseActivity {
	
	public String origin;
	public SharedPreferences prefs;
	public PreferencesHelper prefHelper;
	private static final String VERSION_CODE_KEY = "last_recorded_app_version";
	// Runs the delayed navigation; a mandatory update or leaving the splash cancels it.
	private final Handler navigationHandler = new Handler();


    /**
     * Runs checkForUpdate off the main thread. onPostExecute reads the map's version and
     * Obligatory entries as boolean strings, so a missing entry or any value other than true,
     * ignoring case, counts as false and leaves the scheduled navigation alone.
     */
    @SuppressLint("StaticFieldLeak")
    public class VersionCheckTask extends AsyncTask<Void, Void, HashMap<String,String>> {

        @Override
        public HashMap<String,String> doInBackground(Void... params) {
            return AppDataManager.getInstance().checkForUpdate(splash.this);
        }

        @Override
        public void onPostExecute(HashMap<String, String> versionResult) {
            if (Boolean.parseBoolean(versionResult.get("version"))) {
                sessionMessage = getString(R.string.msgUpdate);
                if(Boolean.parseBoolean(versionResult.get("Obligatory"))){
                    // Clearing every pending callback here keeps the three-second move from
                    // replacing the required-update dialog; the dialog is shown only while the
                    // activity is not finishing.
                    navigationHandler.removeCallbacksAndMessages(null);
                    buildRequiredUpdateDialog(sessionMessage);
                    if(!isFinishing())
                        showRequiredUpdateDialog();
                }else{
                    buildOptionalUpdateDialog(sessionMessage);
                    if(!isFinishing())
                        showOptionalUpdateDialog();
                }
            }
        }
    }

    private void openPermissions(){
 		Intent i = new Intent(splash.this, PermissionsActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Origen is forwarded only when it equals Contenido; a missing extra becomes splash, and
		// any other value sends no Origen at all.
		origin = "";
		origin = getIntent().getStringExtra("Origen");
		if(origin != null){
			if(origin.equals("Contenido"))
				i.putExtra("Origen", origin);
		}else
			i.putExtra("Origen", "splash");
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.mainfadein,  R.anim.splashfadeout);
	}

	private void openLogin(){
		Intent i;
		i = new Intent(splash.this, LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		origin = "";
		origin = getIntent().getStringExtra("Origen");
			if(origin != null){
			if(origin.equals("Contenido"))
				i.putExtra("Origen", origin);
		}else
			i.putExtra("Origen", "splash");
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.mainfadein,  R.anim.splashfadeout);
	}


	/**
	 * Both schedulers post to the shared handler so that a single removeCallbacksAndMessages call
	 * cancels whichever move is pending.
	 */
	public final void scheduleOpenPermissions(){
		navigationHandler.postDelayed(this::openPermissions, 3000);
	}
	
	public final void scheduleOpenLogin(){
		navigationHandler.postDelayed(this::openLogin, 3000);
	}


	// The permissions screen is only shown on the first launch
	public final void navigateNext() {
		// The flag is written as soon as the permissions move is scheduled, so later launches go
		// to login even if this one is cancelled before that screen opens.
		if(prefHelper.getBoolean("show_Permissions", false)){
			this.scheduleOpenLogin();
		}else{
			this.scheduleOpenPermissions();
			prefHelper.putBoolean("show_Permissions", true);
		}
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
		AppInitializer.init(this.getApplication());
		setContentView(R.layout.splash);
		new VersionCheckTask().execute();

		// prefs must be set here because onResume, which runs after onCreate, reads from it.
		prefs = this.getApplicationContext().getSharedPreferences("myInfo", Context.MODE_PRIVATE);

		// Without a started and valid session navigateNext picks permissions or login; a started
		// and valid session goes back to login.
		if(!SessionManager.getInstance().isSessionStarted(this) || !SessionManager.getInstance().isSessionValid()){
			// prefHelper is created only on this branch, which is the only path into navigateNext,
			// the sole reader of it.
			prefHelper = new PreferencesHelper(this);
			this.navigateNext();
		}else{
			this.scheduleOpenLogin();
		}
	}

	@Override
	public void onDestroy() {
		navigationHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


    @Override
    public void onResume() {
        super.onResume();
        try {
            int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // The default of -1 makes the first run always record the version; for example, stored
            // 12 and installed 13 writes 13, while stored 13 leaves it unchanged.
            int lastRecordedVersion = prefs.getInt(VERSION_CODE_KEY, -1);
            if (version > lastRecordedVersion) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(VERSION_CODE_KEY, version);
                editor.commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e.getMessage(), LogLevel.ERROR);

        }
    }
}
