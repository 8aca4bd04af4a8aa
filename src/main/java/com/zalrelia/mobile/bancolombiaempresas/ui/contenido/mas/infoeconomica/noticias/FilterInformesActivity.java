package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.CheckboxAdapter;
import unnamed.MapStore;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;
import unnamed.Report;
import unnamed.SelectionCache;

/**
 * Lets the user tick which reports of one category are listed. Ticks are kept per category id in
 * the shared SelectionCache, so they survive leaving and reopening this screen.
 */
public class FilterInformesActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

	/**CONSTANTES Y ELEMENTOS DE USER INTERFACE*/
	public ListView listView;
	public String categoryId;
	public String title;
	/**
	 * Set by any checkbox change. goBack validates and saves only when this is true.
	 */
	public boolean hasChanges = false;
	public TextView infoText;
	public TextView subtitleText;
	public SelectionCache selectionCache;
	/**
	 * Working tick states, one entry per report in list order, indexed by each row's tag. They
	 * reach the cache only through saveSelection.
	 */
	public boolean[] checked;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_filtro_noticias);
		Navigator.getInstance().setCurrent(28);
		Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	categoryId = extras.getString("strId");
        	title = extras.getString("strTitle");
        }
        showProgress();
        initViews();
	}
	
	/**
	 * Handles the back action
	 */
	public final void goBack(){
		boolean wasSaved = true;
		// While a description is shown, the list is hidden, so back skips saving and only returns
		// to the list.
		if(hasChanges && infoText.getVisibility() != View.VISIBLE) {
			// An all-unticked filter is refused. The message is shown and the screen stays open.
			// The dialog's positive button calls goBack again.
			if(!hasSelection()) {
				BaseActivity.sessionMessage = getString(R.string.exNoFilters);
				buildContinueDialogAndReset(BaseActivity.sessionMessage);
				showContinueDialog();
				wasSaved = false;
			}
			else
				saveSelection();
		}			
		if(wasSaved){
			// Back from the description view restores the list and category title instead of
			// closing the screen.
			if(listView.getVisibility() != View.VISIBLE) {
				subtitleText.setText(title);
				infoText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			else {
				Navigator.getInstance().closeActivity(this);
			}
		}
	}
	
	/**Inits all the user interface elements*/
	public final void initViews(){
		listView = (ListView) findViewById(R.id.listviewData);
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		infoText = (TextView) findViewById(R.id.txtInformacion);
		subtitleText = (TextView) findViewById(R.id.textview_subtitulo);
		MapStore dataStore = MapStore.getInstance();
		selectionCache = dataStore.selectionCache;
		if(selectionCache.reportsByType.containsKey(categoryId)) {
			// Cloned so ticks changed here stay out of the cache unless saveSelection runs.
			// Leaving with an empty selection discards them.
			checked = selectionCache.checkStates.get(categoryId).clone();
			showList(selectionCache.reportsByType.get(categoryId), checked);
		} else {
			// First visit for this category. The task loads the reports and seeds the cache.
			LoadCategoriesTask loadTask = new LoadCategoriesTask();
			String[] param = {categoryId};
			loadTask.execute(param);
		}
		infoText.setTypeface(regularFont);
		subtitleText.setTypeface(regularFont);
		infoText.setVisibility(View.GONE);		
		subtitleText.setText(title);
		styleButton(6, exitButton);
		exitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		AnalyticsTracker track = new AnalyticsTracker();
		track.trackScreen("/Android Lista Filtro Noticias", this);
	}
	
	/**
	 * Saves the selected items
	 */
	public final void saveSelection() {
		// Stores this array itself, not a copy, so later ticks on this screen also change the
		// cached states.
		selectionCache.checkStates.put(categoryId, checked);
		// Los informes guardados de este tipo se vuelven a cargar con el nuevo filtro
		selectionCache.documentsByType.remove(categoryId);
	}

	/**
	 * Shows the list
	 * @param value The list of reports
	 * @param checkedStates Array with the elements that are already marked(marked then saved)
	 */
	public final void showList(ArrayList<Report>value, boolean[] checkedStates){
		CheckboxAdapter adapter = new CheckboxAdapter(this, R.layout.row_filter_informe, value,checkedStates);
		listView.setAdapter(adapter);
		hideProgress();
	}

	/**
	 * Shows the message retrieved in the task
	 * @param subtitle The subtitle string value to show
	 * @param value The info message string value to show
	 */
	public final void showMessage(String subtitle, String value){
		subtitleText.setText(subtitle);
		infoText.setText(value);
		infoText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		hideProgress();
	}
	
	/**
	 * Shows an error alert
	 * @param value The message string to show
	 */
	public final void showErrorMessage(String value){
		BaseActivity.sessionMessage = value;
		buildContinueDialog(value, this);
		showContinueDialog();
		hideProgress();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked){
		hasChanges = true;
		// Each row's tag must be its Integer position, within 0 to checked.length - 1.
		int pos = (Integer) button.getTag();
		checked[pos] = isChecked;		
	}
	
	/**Asynchronic task to load reports on background*/
	public class LoadCategoriesTask extends AsyncTask<String, Void, ArrayList<Report>>{
		
		public LoadCategoriesTask(){}
		
		/**
		 * Runs on a background thread
		 * Loads the items of the category
		 */
		@Override
		public ArrayList<Report> doInBackground(final String... params) {			
			return AppDataManager.getInstance().getReportsByType(params[0]);
		}
		
		/**
		 * Method that runs onPostExecute. 
		 * Runs in the UIThread and listen for events from doInBackground meaning
		 * that doInBackground already finished executing.
		 */
		@Override
		public void onPostExecute(ArrayList<Report> result) {
			// An empty result is shown as a general error. The cache stays untouched, so the next
			// visit loads again.
			if(!result.isEmpty()){
				if(!selectionCache.reportsByType.containsKey(categoryId)) {
					// New categories start with every report ticked. The cache gets its own copy,
					// so unsaved ticks never leak into it.
					checked = new boolean[result.size()];
					Arrays.fill(checked, true);
					selectionCache.reportsByType.put(categoryId, result);
					selectionCache.checkStates.put(categoryId, checked.clone());
				}
				showList(selectionCache.reportsByType.get(categoryId), checked);
			}else{
				showErrorMessage(getString(R.string.exErrorGeneral));
			}
		}	
	}
	
	/**Asynchronic task to load info on background*/
	public class LoadInfoTask extends AsyncTask<String, Void, String>{
		
		/**Subtitle shown with the loaded text*/
		public String subtitle;
		
		public LoadInfoTask(){}
		
		/**
		 * Runs on a background thread
		 * Loads the text of the given item
		 */
		@Override
		public String doInBackground(final String... params) {
			// Set on the background thread and read in onPostExecute, which runs only after
			// doInBackground returns.
			subtitle = params[1];
			return AppDataManager.getInstance().getReportDescription(params[0]);
		}
		
		/**
		 * Method that runs onPostExecute. 
		 * Runs in the UIThread and listen for events from doInBackground meaning
		 * that doInBackground already finished executing.
		 */
		@Override
		public void onPostExecute(final String result) {
			// An empty description counts as a failed load.
			if(result.compareTo("") != 0){
				showMessage(subtitle, result);
			}else{
				showErrorMessage(getString(R.string.exErrorGeneral));
			}
		}	
	}
	
	/**
	 * Handles the onclick action
	 */
	@Override
	public void onClick(View v) {
		if(v == backButton){
			goBack();
		}else if(v == exitButton){
    		NavigationHelperDialog.getInstance().showExitDialog(this);
    	}else if(v instanceof ImageButton){
        	showProgress();
        	Report value = (Report) v.getTag();
    		LoadInfoTask loadInfo = new LoadInfoTask();
    		String[] params = {value.id,value.title};
    		loadInfo.execute(params);
    	}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing the message resumes the back action.
		if(which == DialogInterface.BUTTON_POSITIVE){
			dismissContinueDialog();
			clearContinueDialogVisible();
			goBack();
		}
	}
	
	/** 
	 * Method of the base activity that's implemented
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Re-shows the progress dialog if the shared progress flag is still set on return.
		if(BaseActivity.progressVisible)
			showProgressDialog();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
		}		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * True when at least one report is ticked. An empty array gives false.
	 */
	public final boolean hasSelection() {
		for(boolean val : checked) {
			if (val)
				return true;
		}
		return false;
	}
}
