/*
 * Drives the login screen. It posts device data to the web banking page in one WebView and follows
 * that page's loads through the PageListener callbacks to show or hide progress, the footer and a
 * connection error. It opens banner campaigns either as a PDF intent or in a second WebView panel.
 * State shared across these callbacks lives in connectionFailed, exitReached and
 * backConfirmPending. Setup order matters: onCreate binds the views, then startLogin creates the
 * serializer and configures and loads the WebViews, and then the campaign fragment is added.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.Objects;

import org.json.JSONException;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.DeviceIdProvider;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.MobileInfo;
import unnamed.MobileInfoCollector;
import unnamed.MobileInfoSerializer;
import unnamed.MobileSdkException;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;
import unnamed.SessionManager;

/**
 * Hosts the main web banking WebView, the campaign WebView panel and the banner fragment. It also
 * receives page load events from AssetWebViewClient.
 */
public class LoginActivity extends BaseActivity implements CampaniaFragment.CampaignClickListener, AssetWebViewClient.PageListener {

    /**
     * Built on the first showMessage call and reused afterwards, so later calls show that first
     * dialog again.
     */
    public AlertDialog alertDialog;
    public MobileInfoSerializer mobileInfoSerializer;

    /**
     * Set by showConnectionError and cleared in onLoadStarted when a connection exists. While it
     * is set, reaching the transactional page shows the error instead of the page.
     */
    public boolean connectionFailed;

    /**
     * Set when the exit path loads. While it is set, updateFooterForUrl keeps the footer hidden,
     * and the next query-less onUrlOverridden clears it without updating.
     */
    public boolean exitReached = false;
    /**
     * When true, back asks for confirmation through presentContinueDialog. showConnectionError
     * clears it, so back then shows the exit dialog.
     */
    public boolean backConfirmPending;

    /**
     * Hides the activity's own progress layout as well as whatever the base class shows. The
     * campaign WebView calls only the base version.
     */
    public void hideProgress(){
        progress.setVisibility(View.GONE);
        super.hideProgress();
    }

    /**
     * The Close button runs retryLogin, which restarts the session and posts the device data
     * again.
     */
    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setTitle("Información")
                .setPositiveButton(getString(R.string.btnCerrar), (dialog, which) -> retryLogin(dialog, which));
        if(alertDialog == null) {
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    /**
     * Hides every content area (main WebView, footer, campaign panel and its WebView), leaving
     * only the dialog.
     */
    public final void showConnectionError(){
        showMessage(getString(R.string.msgConectionSVE));
        footer.setVisibility(View.GONE);
        webViewEmpresas.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        webCampanasOpen.setVisibility(View.GONE);
        connectionFailed = true;
        backConfirmPending = false;
    }

    /**
     * The main WebView's current url decides the footer and the keyboard mode. A modalbox query of
     * "true" hides the footer and stops, and mantenimiento is read only when modalbox is absent.
     * For example "...?modalbox=false&mantenimiento=true" does not return early, because modalbox
     * is present but not "true".
     */
    public final void updateFooterForUrl() {
        try {
            Uri uri = Uri.parse(webViewEmpresas.getUrl());

            String path = uri.getPath();
            String modalbox = uri.getQueryParameter("modalbox");
            if (modalbox != null){
                if (modalbox.equals("true")) {
                    footer.setVisibility(View.GONE);
                    return;
                }
            } else {
                String mantenimiento = uri.getQueryParameter("mantenimiento");
                if (mantenimiento != null) {
                    if (mantenimiento.equals("true")) {
                        footer.setVisibility(View.GONE);
                        return;
                    }
                }
            }
            // On the exit page the cache is disabled and cleared. exitReached keeps the footer
            // hidden until onUrlOverridden resets it.
            if(path.contains("Exit.start")){
                exitReached = true;
                webViewEmpresas.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webViewEmpresas.clearCache(true);
            }
            // The footer shows only on the transactional path, before the exit page, and with no
            // failed connection. Any other path hides it.
            if (path.contains("BoleTransactional.bancolombia") && !exitReached) {
                if(!connectionFailed) {
                    webViewEmpresas.setVisibility(View.VISIBLE);
                    webViewEmpresas.clearCache(true);
                    footer.setVisibility(View.VISIBLE);
                } else {
                    showConnectionError();
                }
            } else {
                footer.setVisibility(View.GONE);
            }

            // These profile and delivery-contact forms resize the window for the keyboard. All
            // other pages keep the keyboard hidden and pan instead.
            if (path.contains("EditUserInformation.PersonalInfo") ||
                    path.contains("EditUserInformation.loadMunicipalities") ||
                    path.contains("TokensContactoEntrega.loadPersonalInfo") ||
                    path.contains("TokensContactoEntrega.loadMunicipalities")) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }catch (Exception ex){
            // Any exception is only logged and the steps after it are skipped, so the footer and
            // input mode can keep their previous state.
            Logger.log("Error: " + ex, LogLevel.ERROR);
        }
    }

    @OnClick(R.id.fondos)
    public void onClickFunds(){
        Navigator.getInstance().setCurrent(31);
        Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webFondos)));
    }
    @OnClick(R.id.imbContactenos)
    public void onClickContactUs(){
        Navigator.getInstance().openContact(this);
    }
    @OnClick(R.id.imbMas)
    public void onClickMore(){
        Navigator.getInstance().openMas(this);
    }

    @BindView(R.id.bc_empresas) WebView webViewEmpresas;
    @BindView(R.id.webCampanasOpen) WebView webCampanasOpen;
    @BindView(R.id.progress) LinearLayout progress;
    @BindView(R.id.footer_opciones) RelativeLayout footer;
    @BindView(R.id.container) RelativeLayout container;

    @BindView(R.id.imbClic) ImageButton imbClic;
    @BindView(R.id.imbContactenos) ImageButton imbContactenos;
    @BindView(R.id.fondos) ImageButton fondos;
    @BindView(R.id.imbMas) ImageButton imbMas;
    @BindView(R.id.imbOficinas) ImageButton imbOficinas;

    @OnClick(R.id.imbOficinas)
    public void onClickOffices() {
        Navigator.getInstance().setCurrent(29);
        Navigator.getInstance().openOficinas(this);
    }

    @OnClick(R.id.imbClic) public void onClickUnClic() {
        Navigator.getInstance().setCurrent(31);
        // The resource stores its ampersands as %26, and they are turned back into literal
        // ampersands before opening, so "a%26b" becomes "a&b".
        String url = getResources().getString(R.string.aUnClickEmpresas).replace("%26", "&");
        Navigator.getInstance().openUrlString(this, url);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Only the positive answer is passed on, but for every button the session close dialog is
        // dismissed and its visible flag cleared, so onResume does not show it again.
        if (which == DialogInterface.BUTTON_POSITIVE){
            NavigationHelperDialog.getInstance().onAccept(this);
        }

        dismissSessionCloseDialog();

        clearSessionCloseDialogVisible();
    }

    /**
     * A new fragment is added on each onCreate call.
     */
    public final void addCampaniaFragment() {
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.campaniaFragmentLayout, new CampaniaFragment());
        ft.commit();
    }

    @Override
    public void onLoadError() {
        showConnectionError();
    }

    @Override
    public void onLoadStarted() {
        // Runs for each page load of the main WebView. With no connection, the error screen
        // replaces the page instead of only hiding the footer.
        progress.setVisibility(View.VISIBLE);
        showProgress();

        if(SessionManager.getInstance().hasConnection()) {
            footer.setVisibility(View.GONE);
            connectionFailed = false;
        } else {
            showConnectionError();
        }
    }

    @Override
    public void onLoadFinished(WebView webView, String url) {
        // For the exit page, progress stays visible and the footer update is skipped.
        if (!url.contains("Exit.start")) {
            progress.setVisibility(View.GONE);
            super.hideProgress();
            updateFooterForUrl();
        }
    }

    /**
     * Opens dialer links from the query of the loaded url, otherwise refreshes the footer.
     *
     * @param url the loaded url
     */
    @Override
    public void onUrlOverridden(String url) {
        if (Uri.parse(url).getQuery() == null) {
            // The first query-less url after the exit page only clears exitReached, so the footer
            // stays hidden for that page.
            if (!exitReached) {
                updateFooterForUrl();
            } else {
                exitReached = false;
            }
        } else {
            String query = Uri.parse(url).getQuery();
            Objects.requireNonNull(query);
            // Only the text before the first & is split on ':'. For a query "tel:604 555&x=1",
            // parts is ["tel", "604 555"] and the dialer opens with "tel:604555".
            String[] parts = query.split("&")[0].split(":");
            if (parts[0].equals("tel")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + parts[1].replace(" ", ""))));
            } else {
                updateFooterForUrl();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any non-empty result, granted or denied, runs the login setup again, which reconfigures
        // and reloads both WebViews.
        if (grantResults.length > 0) {
            startLogin();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void openCampaignUrl(String url) {

        try {
            // An empty url, such as the one on the placeholder banner that setCampaigns builds for
            // an empty list, does nothing.
            if(!url.isEmpty()){
                // The MIME type comes only from the url's extension. For ".../file.pdf" it is
                // application/pdf, which opens an external viewer.
                String extensionFile = MimeTypeMap.getFileExtensionFromUrl(url);
                String type = null;
                if (extensionFile != null) {
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    type = mime.getMimeTypeFromExtension(extensionFile);
                }

                if(type != null && type.equals("application/pdf")) {
                    Intent target = new Intent();
                    target.setAction(Intent.ACTION_VIEW);
                    target.setDataAndType(Uri.parse(url),type);
                    try {
                        startActivity(target);
                    } catch (Exception e) {
                        // If starting the viewer directly fails, the same intent is offered
                        // through a chooser.
                        Intent intent = Intent.createChooser(target, null);
                        startActivity(intent);
                    }

                }
                else {
                    // Other urls slide in the campaign panel, hide the main page and footer, and
                    // disable the footer buttons until onClickCloseCampana reverses this.
                    container.setVisibility(View.VISIBLE);

                    Animation slideAnim = AppDataManager.getInstance().createSlideAnimation(1, this);
                    container.startAnimation(slideAnim);

                    webViewEmpresas.setVisibility(View.GONE);
                    footer.setVisibility(View.GONE);
                    disableButtons();

                    webCampanasOpen.getSettings().setJavaScriptEnabled(true);
                    webCampanasOpen.loadUrl(url);
                }
            }

        } catch (Exception ex) {
            // Any failure is logged, and the screen stays as it was at that point.
            Log.e("APP-SVE",ex.getMessage());

        }
    }

    @OnClick(R.id.btnCloseCampana) public void onClickCloseCampana() {
        // Acts only while the panel is showing, so a second close does nothing.
        if(container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            Animation slideAnim = AppDataManager.getInstance().createSlideAnimation(2, this);
            container.startAnimation(slideAnim);

            webViewEmpresas.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            enableButtons();
        }
    }

    public final void disableButtons() {
        imbOficinas.setEnabled(false);
        fondos.setEnabled(false);
        imbClic.setEnabled(false);
        imbContactenos.setEnabled(false);
        imbMas.setEnabled(false);
    }

    public final void enableButtons() {
        imbOficinas.setEnabled(true);
        fondos.setEnabled(true);
        imbClic.setEnabled(true);
        imbContactenos.setEnabled(true);
        imbMas.setEnabled(true);
    }

    /**
     * Both dialog arguments are unused. The session is restarted before the device data is posted
     * again, and either exception type ends in the connection error.
     */
    private void retryLogin(DialogInterface aDialog, int buttonIndex){
        restartSession();
        try {
            loadSveUrl(true);
        } catch (JSONException e) {
            e.printStackTrace();
            showConnectionError();
        } catch (MobileSdkException ex) {
            ex.printStackTrace();
            showConnectionError();
        }
    }

    /**
     * This method will override the back button event.
     * Will execute a confirmation action.
     *
     * @param keyCode Int of the key pressed.
     * @param event KeyEvent.
     * @return Returns a boolean.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first key-down of a back press is handled here. super is not called for it, so
        // the Activity's default back handling does not start.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            if(backConfirmPending){
                presentContinueDialog(getString(R.string.btnBackSVE));
            } else {
                NavigationHelperDialog.getInstance().showExitDialog(this);
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadSveUrl(Boolean addNativeSdk) throws JSONException, MobileSdkException {
        if(addNativeSdk){
            MobileInfo mobileInfo = MobileInfoCollector.getInstance().collect(this);
            // Needs mobileInfoSerializer, which startLogin creates.
            String sdkJson = mobileInfoSerializer.toJson(mobileInfo).toString();
            String otherIdentifier = "deviceIdentifier.mobile.otherId=" + DeviceIdProvider.getInstance().getOtherId(this);
            String postData = "deviceIdentifier.mobile.mobileInfoSdk=" + sdkJson + "&" + otherIdentifier;
            byte[] postDataBase64 = Base64.encode(postData.getBytes(), Base64.DEFAULT);
            webViewEmpresas.getSettings().setJavaScriptEnabled(true);
            webViewEmpresas.postUrl("https://m.business-branch.example/SVEMobile/control/BoleTransactional.bancolombia", postDataBase64);

            progress.setVisibility(View.VISIBLE);
            showProgress();
        }else{
            webViewEmpresas.loadUrl("https://m.business-branch.example/SVEMobile/control/BoleTransactional.bancolombia");
        }
    }

    public final void setupWebViews() {

        // AssetWebViewClient reports the main WebView's loads back to this activity through the
        // PageListener methods.
        webViewEmpresas.setWebViewClient(new AssetWebViewClient(this));
        webViewEmpresas.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewEmpresas.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // Reads the current user agent and writes the same value back.
        webViewEmpresas.getSettings().setUserAgentString(webViewEmpresas.getSettings().getUserAgentString());

        webCampanasOpen.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // LoginActivity.super calls the base class version directly, so campaign pages
                // never touch the local progress layout.
                LoginActivity.super.hideProgress();
            }
        });
        webCampanasOpen.getSettings().setUserAgentString(webCampanasOpen.getSettings().getUserAgentString());

        // Long clicks on the main page are consumed and disabled.
        webViewEmpresas.setOnLongClickListener(view -> true);
        webViewEmpresas.setLongClickable(false);
        webViewEmpresas.clearCache(true);
        webCampanasOpen.clearCache(true);

        // The first load posts the device data, and either failure ends in the connection error
        // screen.
        try {
            loadSveUrl(true);
        } catch (JSONException e) {
            e.printStackTrace();
            showConnectionError();
        } catch (MobileSdkException ex) {
            ex.printStackTrace();
            showConnectionError();
        }


    }

    @SuppressLint("SetJavaScriptEnabled")
    public void startLogin()
    {
        // mobileInfoSerializer must exist before setupWebViews, because loadSveUrl(true) uses it.
        mobileInfoSerializer = new MobileInfoSerializer();

        setupWebViews();
        AnalyticsTracker analytics = new AnalyticsTracker();
        analytics.trackScreen("/Android Login", this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Views must be bound before startLogin, since setupWebViews and loadSveUrl use them.
        ButterKnife.bind(this);
        NavigationHelperDialog.getInstance().startSession(this);
        startLogin();
        addCampaniaFragment();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Routes dialog button events from NavigationHelperDialog to this activity's onClick.
        NavigationHelperDialog.getInstance().listener = this;

        // Only the first matching state is handled. An update requirement is checked again
        // afterwards; showRequiredUpdateDialog skips a dialog that is already showing.
        if(BaseActivity.sessionCloseDialogVisible) {
            showSessionCloseDialog();
        } else if (BaseActivity.requiredUpdateVisible) {
            showRequiredUpdateDialog();
        } else if (BaseActivity.offline) {
            showConnectionError();
        } else if (BaseActivity.restartPending) {
            restartSession();
        }

        if (BaseActivity.requiredUpdateVisible) {
            showRequiredUpdateDialog();
        }
    }
}
