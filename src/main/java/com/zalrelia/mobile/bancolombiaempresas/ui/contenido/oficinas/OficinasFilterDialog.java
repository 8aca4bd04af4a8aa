/*
 * Shows a dialog of checkable filters, grouped into a services section and a schedules section,
 * and writes the chosen checks back into the shared MapState held by MapStore. On creation it
 * reads MapState. If both option lists are already cached, it builds the rows at once. Otherwise
 * LoadFiltersTask fetches them from AppDataManager on a background thread, appends one false check
 * per option, and then builds the rows. Checkbox toggles edit cloned copies of the stored checks,
 * so Cancel, the close button or Back discard them, while OK stores them, sets filterActive and
 * restarts the office search. OK and Cancel stay hidden behind the progress bar until the list is
 * shown.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.FilterOption;
import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.FilterListAdapter;
import unnamed.FilterType;
import unnamed.HeaderRecord;
import unnamed.Logger;
import unnamed.MapState;
import unnamed.MapStore;

public class OficinasFilterDialog extends Dialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private ActivityStack activity;
    private ListView filterList;
    private Button okButton, cancelButton;
    private MapState mapState;

    private TextView titleView;
    private ImageButton closeButton;

    private ProgressBar progressBar;

    /**
     * Working copies of MapState's check lists, one Boolean per option at the same index; they
     * reach MapState only when OK is pressed.
     */
    private ArrayList<Boolean> servicioChecks, horarioChecks;

    public OficinasFilterDialog(ActivityStack activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Builds a header row, one FilterOption per service, a second header and one FilterOption per
     * schedule. Each option carries its index within its own section, its type and its checked
     * state from the cloned lists, so each check list must be at least as long as its option list
     * or get(i) throws. Example: 3 services and 2 schedules give 7 rows, with services indexed 0
     * to 2 and schedules 0 to 1.
     */
    private void buildRows(ArrayList<FilterOption> servicios, ArrayList<FilterOption> horarios) {
        ArrayList<BaseRecord> rows;
        rows = new ArrayList<>();
        // Cloning gives toggles a list separate from the stored one, so closing without OK leaves
        // MapState's checks as they were.
        servicioChecks = (ArrayList<Boolean>) mapState.serviceChecks.clone();
        horarioChecks = (ArrayList<Boolean>) mapState.scheduleChecks.clone();

        rows.add(new HeaderRecord(activity.getString(R.string.txtServiciosEspeciales)));
        for (int i = 0; i < servicios.size(); i++) {
            rows.add(new FilterOption(
                    i,
                    servicios.get(i).code,
                    servicios.get(i).name,
                    servicios.get(i).description,
                    servicioChecks.get(i).booleanValue(),
                    FilterType.SERVICIOS)
            );
        }

        rows.add(new HeaderRecord(activity.getString(R.string.txtHorarios)));
        for (int i = 0; i < horarios.size(); i++) {
            rows.add(new FilterOption(
                    i,
                    horarios.get(i).code,
                    horarios.get(i).name,
                    horarios.get(i).description,
                    horarioChecks.get(i).booleanValue(),
                    FilterType.HORARIOS)
            );
        }

        showList(rows);
    }

    private void showContent() {
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void initViews() {
        filterList = findViewById(R.id.listFiltro);
        okButton = findViewById(R.id.btnOk);
        cancelButton = findViewById(R.id.btnCancel);

        closeButton = findViewById(R.id.imbClose);
        titleView = findViewById(R.id.txtTitulo);

        progressBar = findViewById(R.id.progressBar);

        // MapState comes from the MapStore singleton, so its options and checks carry over from
        // one opening of the dialog to the next.
        mapState = MapStore.getInstance().state;
        // Runs after the findViewById calls above, because showLoading uses the buttons and
        // progress bar found there.
        showLoading();

        // Both lists must be cached; if either is null, both are fetched again.
        if (mapState.serviceOptions != null &&
                mapState.scheduleOptions != null) {
            buildRows(mapState.serviceOptions, mapState.scheduleOptions);
        } else {
            new LoadFiltersTask().execute();
        }

        titleView.setTypeface(BaseActivity.regularFont);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        new AnalyticsTracker();
    }

    private void showList(ArrayList<BaseRecord> rows) {
        FilterListAdapter adapter;

        adapter = new FilterListAdapter(activity, OficinasFilterDialog.this, R.layout.layout_dialog_title, R.layout.layout_dialog_row, rows);
        filterList.setAdapter(adapter);

        showContent();
    }

    private void showLoading() {
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true at the first checked service or schedule, and false when every check is unset
     * or both lists are empty.
     */
    private boolean hasSelection() {
        for (int i = 0; i < servicioChecks.size(); i++) {
            if (servicioChecks.get(i).booleanValue()){
                return true;
            }
        }

        for (int i = 0; i < horarioChecks.size(); i++) {
            if (horarioChecks.get(i).booleanValue()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag on each checkbox holds its FilterOption; its index picks the entry in the list
        // chosen by filterType, and any type other than HORARIOS goes to the service checks.
        FilterOption option = (FilterOption) buttonView.getTag();
        if (option.filterType.compareTo(FilterType.HORARIOS) != 0) {
            servicioChecks.set(option.index, isChecked);
        } else {
            horarioChecks.set(option.index, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // OK makes the edited copies the stored checks and sets filterActive only if at least one
        // filter is checked. The search is then restarted through the map or list task.
        if (v == okButton) {
            dismiss();
            // The edited copies replace the stored lists, so the next opening clones these
            // choices.
            mapState.serviceChecks = servicioChecks;
            mapState.scheduleChecks = horarioChecks;
            mapState.filterActive = hasSelection();
            activity.showProgress();
            // Restarts the search on the map screen or the list screen, depending on showingMap,
            // with a location from Logger.getLocationWithRetries.
            if (mapState.showingMap) {
                OficinasActivity.nearbyTask.execute(Logger.getLocationWithRetries(activity));
            } else {
                ListaOficinasActivity.currentLocationTask.execute(Logger.getLocationWithRetries(activity));
            }
        } else if (v == cancelButton || v == closeButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks up its views in this layout.
        setContentView(R.layout.layout_dialog);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the dialog without applying the toggles; super still receives the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }

        return super.onKeyDown(keyCode, event);
    }

    // Loads the filter options when they are not cached yet
    private class LoadFiltersTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the background thread and read in onPostExecute on the main thread.
         */
        ArrayList<FilterOption> servicios, horarios;

        @Override
        protected Void doInBackground(Void... params) {
            servicios = AppDataManager.getInstance().getFilterServices();
            horarios = AppDataManager.getInstance().getScheduleTypes();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The options are cached and the rows built only when both lists are non-empty.
            // Example: 4 services and 0 schedules store nothing, and the dialog stays on the
            // progress bar until it is closed.
            if (!(servicios.isEmpty() || horarios.isEmpty())) {
                mapState.serviceOptions = servicios;
                mapState.scheduleOptions = horarios;

                // Appends one unchecked entry per option, so the check lists line up by index with
                // the options that buildRows reads.
                for (int i = 0; i < servicios.size(); i++) {
                    mapState.serviceChecks.add(false);
                }

                for (int i = 0; i < horarios.size(); i++) {
                    mapState.scheduleChecks.add(false);
                }

                buildRows(servicios, horarios);
            }
        }
    }
}
