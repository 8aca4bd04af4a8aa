/*
 * Asks for the phone state permission when accept is tapped, and moves on to the login screen
 * whatever the answer or when the screen is dismissed. A granted answer is also recorded in the
 * preferences under "show_Permissions".
 */
package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.BaseActivity;
import unnamed.PreferencesHelper;

public class PermissionsActivity extends BaseActivity {

    public PreferencesHelper prefHelper;
    @BindView(R.id.txtTitle) TextView txtTitle;
    public Activity activity;


    @OnClick(R.id.btnAccept)
    public void onClickAccept() {
        requestPhonePermission(this);
    }

    @OnClick(R.id.btnDismiss)
    public void onClickCancel(){ goToLogin(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        ButterKnife.bind(this);
        prefHelper = new PreferencesHelper(this);
        setTitleText();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1 is the request code passed in requestPhonePermission.
        if(requestCode == 1){
            // An empty result, as when the request is cancelled, counts as not granted and still
            // goes to login.
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                goToLogin();
                prefHelper.putBoolean("show_Permissions",true);
                return;
            }
            goToLogin();
        }
    }

    public final void setTitleText() {
        txtTitle.setText(getString(R.string.permissionsTextBlue));
    }

    /**
     * SINGLE_TOP reuses a login activity that is already on top. This screen then finishes, so
     * back does not return to it.
     */
    public final void goToLogin(){
        Intent login = new Intent(this,LoginActivity.class);
        login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(login);
        finish();
        overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
    }

    /**
     * The passed activity receives the result in its own onRequestPermissionsResult. It is also
     * kept in the activity field.
     */
    public void requestPhonePermission(Activity activity) {
        this.activity = activity;
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_PHONE_STATE},1);
    }
}
