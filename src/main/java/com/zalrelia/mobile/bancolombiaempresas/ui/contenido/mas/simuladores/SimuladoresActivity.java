/*
 * Lists the available loan simulators and opens the one the user picks. onCreate shows progress
 * and calls setupViews, which starts LoadSimulatorsTask to fetch credit names off the main thread
 * while the views are wired. When the task finishes, populateList fills the list with a fixed
 * housing row first, or an empty result shows an error in the continue dialog. When no adapter was
 * set, that dialog's positive button returns to the Mas menu, so a failed load leaves the screen.
 * Item taps open the mortgage simulator by title, or the consumer simulator by shifted position.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.MenuListAdapter;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;
import unnamed.TipItem;

public class SimuladoresActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public RelativeLayout socialNetworksLayout;
    /**
     * The back button, the back key and a failed load all return to the Mas menu through this
     * method.
     */
    public final void goBack() {Navigator.getInstance().openMas(this);}
    @Override
    public void onClick(View view) {
        if(view == backButton){
            goBack();
        }
        else if(view == exitButton) {
            NavigationHelperDialog.getInstance().showExitDialog(this);
        }
    }

    /**
     * Receives the continue dialog's buttons, because showMessage builds that dialog with this
     * activity as its listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the dialog's positive button
        if(which == DialogInterface.BUTTON_POSITIVE) {
            // With no adapter the list never loaded, so the screen is left; the dialog dismissal
            // and reset still run afterwards.
            if(listView.getAdapter() == null){
                goBack();
            }
            dismissContinueDialog();
            clearContinueDialogVisible();
        }
    }

    /**
     * Shows the message through showMessage, which puts it in the continue dialog.
     */
    public static void showErrorMessage(SimuladoresActivity context, String message) {
        context.showMessage(message);
    }

    public void setupViews() {
        // The task starts before the views are looked up. This works because onPostExecute runs
        // later on the main thread, after this method has returned and listView is assigned.
        LoadSimulatorsTask task = new LoadSimulatorsTask();
        task.execute();
        listView = (ListView) findViewById(R.id.listviewData);
        backButton = (Button) findViewById(R.id.btnBack);
        exitButton = (Button) findViewById(R.id.btnSalir);
        socialNetworksLayout = (RelativeLayout) findViewById(R.id.socialNetworks);
        TextView subtitulos = (TextView) findViewById(R.id.textview_subtitulo);
        // An alpha of 170 out of 255 makes the social networks background about two-thirds opaque;
        // the layout is then hidden a few lines below.
        socialNetworksLayout.getBackground().setAlpha(170);
        styleButton(6, exitButton);
        socialNetworksLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        subtitulos.setTypeface(BaseActivity.regularFont);
        subtitulos.setText(getString(R.string.txtSimuladores));
        new AnalyticsTracker().trackScreen("/Android Lista Simuladores", this);
    }

    /**
     * Row 0 is always the housing simulator, so the credit name at index i lands at row i+1, and
     * onItemClick relies on this offset. An empty names list never reaches this method, since
     * onPostExecute sends that case to the error path.
     */
    public void populateList(ArrayList<String> names) {
        ArrayList<BaseRecord> registroArreglo = new ArrayList<BaseRecord>();
        BaseRecord record;
        record = new TipItem(getString(R.string.txtSimuladorVivienda),"", R.drawable.btn_link, "");
        registroArreglo.add(record);
        for(int i=0;i<names.size();i++){
            record = new TipItem(names.get(i),"", R.drawable.btn_link, "");
            registroArreglo.add(record);
        }
        MenuListAdapter adaptador = new MenuListAdapter(this, R.layout.row_home, registroArreglo,14, Typeface.BOLD);
        listView.setAdapter(adaptador);
        // Ends the progress shown in onCreate once the adapter is in place.
        hideProgress();
    }

    /**
     * Keeps the message in sessionMessage and shows it in the continue dialog with this activity
     * as listener, then hides the progress started in onCreate.
     */
    public final void showMessage(String message) {
        sessionMessage = message;
        buildContinueDialog(message, this);
        showContinueDialog();

        hideProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homelayout);
        Navigator.getInstance().setCurrent(6);
        showProgress();
        setupViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TipItem item = (TipItem)parent.getItemAtPosition(position);
        // Matching is by title, so any row whose text equals the housing string opens the mortgage
        // simulator, not only row 0.
        if(item.title.compareTo(getString(R.string.txtSimuladorVivienda)) == 0){
            Navigator.getInstance().openSimuladorHipotecario(this);
        } else {
            // Subtracts the housing row: with names [A, B], tapping B at position 2 opens consumer
            // simulator index 1.
            Navigator.getInstance().openSimuladorConsumo(this, position-1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        // The event still goes to the superclass after goBack, and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the progress dialog again on return while the inherited progressVisible flag is
        // still set.
        if(progressVisible){
            showProgressDialog();
        }
    }

    public class LoadSimulatorsTask extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        public ArrayList<String> doInBackground(Void... params) {
            // Runs on a background thread; the returned list is handed to onPostExecute on the
            // main thread.
            return AppDataManager.getInstance().getCredits();
        }

        @Override
        public void onPostExecute(ArrayList<String> result) {
            // An empty list shows the general error, and with no adapter set, the dialog's
            // positive button then leaves the screen.
            if(!result.isEmpty() ) {
                populateList(result);
            } else {
                showErrorMessage(SimuladoresActivity.this, getString(R.string.exErrorGeneral));
            }
        }
    }
}
