package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.InfoEconomica;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.Document;
import unnamed.MapStore;
import unnamed.Navigator;
import unnamed.NewsAdapter;
import unnamed.Report;
import unnamed.ReportAdapter;

/**
 * Lists report types. Choosing one loads its documents into a second list that slides in over the
 * first; expanded tracks which list is showing.
 */
public class NoticiasActivity extends BaseActivity implements AdapterView.OnItemClickListener,
View.OnTouchListener {
	
	/**
	 * Static so the static collapseReports can reach the views. They refer to the views of the
	 * most recently created instance.
	 */
	public static boolean expanded;
	public static ListView newsList;
	public static ListView reportList;
	public static ImageButton leftButton;
	public static ImageButton rightButton;
	public RelativeLayout yellowBar;
	public ArrayList<Document> reports;
	/**
	 * Same map object as the shared documentsByType. FilterInformesActivity removes a category
	 * from it after saving, which forces a reload with the new filter.
	 */
	public HashMap<String, ArrayList<Document>> reportCache;
	public TextView titleText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_noticias);
		Navigator.getInstance().setCurrent(17);
		showProgress();
		initViews();
	}
	
	/**
	 * Implements the handling for the back button touch event
	 *
	 * @param keyCode The keyCode of the pressed button
	 * @param event The event of status changed of a keyCode btn
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			handleBack();
		}		
		return super.onKeyDown(keyCode, event);
	}
	
	public final void handleBack(){
		// Back while documents are shown collapses to the type list instead of leaving. The
		// animations are the reverse of those in expandReports.
		if(expanded){
			InfoEconomica.tabhost.getTabWidget().startAnimation(
					AppDataManager.getInstance().createSlideAnimation(1, this));
			reportList.startAnimation(
					AppDataManager.getInstance().createSlideAnimation(2, this));
			newsList.startAnimation(
					AppDataManager.getInstance().createSlideAnimation(1, this));
			collapseReports();
		}else{
			Navigator.getInstance().openMas(this);
		}
	}
	
	/**
	 * Handles the clicks on the yellow bar, its arrows and the row images
	 *
	 * @param v The view of the component pressed
	 */
	@Override
	public void onClick(View v) {
    	if(v == leftButton || v == rightButton || v == yellowBar){
        	if(expanded){	
    			InfoEconomica.tabhost.getTabWidget().startAnimation(
    					AppDataManager.getInstance().createSlideAnimation(1, this));
    			reportList.startAnimation(
    					AppDataManager.getInstance().createSlideAnimation(2, this));
    			newsList.startAnimation(
    					AppDataManager.getInstance().createSlideAnimation(1, this));
    			collapseReports();
	    	}else{	
	    		// With no documents loaded yet, tapping the bar acts as a tap on the first type.
	    		// Before the type list arrives it does nothing.
	    		if(reports.isEmpty()){
	    			if(newsList.getAdapter() != null){
	    				newsList.performItemClick(newsList, 0, 0);	    			
	    			}
	    		}else{
	    			expandReports();
	    		}					
	    	}
        }else if(v instanceof ImageView){
        	// Row images are tagged with a Report, which opens its filter, or with a Document,
        	// which opens its detail.
        	if(v.getTag() instanceof Report){
            	Report reportType = (Report)v.getTag();
            	Navigator.getInstance().openFilterInformes(this, reportType.id, reportType.title);
            }else if(v.getTag() instanceof Document){
            	Document document = (Document)v.getTag();
            	Navigator.getInstance().openDetalleNoticia(this, document);
            }
        }
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			// Without a loaded type list there is nothing to show, so acknowledging the error
			// leaves for the Mas screen.
			if(newsList.getAdapter() == null){
				Navigator.getInstance().openMas(this);
			}
			dismissContinueDialog();
			clearContinueDialogVisible();
		}
	}
	
	/**
	 * Inits all the user interface elements
	 */
	public final void initViews(){
		// Starting the task before the views are found is fine here. onPostExecute runs on the UI
		// thread only after initViews returns.
		LoadNewsTask load = new LoadNewsTask();
		load.execute();
		newsList = (ListView) findViewById(R.id.listviewData);
		reportList = (ListView) findViewById(R.id.listviewInformes);
		titleText = (TextView) findViewById(R.id.txtTitle);
		yellowBar = (RelativeLayout) findViewById(R.id.yellowBar);
		leftButton = (ImageButton) findViewById(R.id.imbLeft);
		rightButton = (ImageButton) findViewById(R.id.imbRight);
		newsList.setOnItemClickListener(this);
		reportList.setOnItemClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		yellowBar.setOnClickListener(this);
		reportList.setVisibility(View.GONE);
		titleText.setTypeface(regularFont);
		// Starts empty, so a bar tap falls through to the first type until some documents are
		// loaded.
		reports = new ArrayList<Document>();
		reportCache = MapStore.getInstance().selectionCache.documentsByType;
		AnalyticsTracker track = new AnalyticsTracker();
		track.trackScreen("/Android Lista Noticias", this);
	}
	
	/**
	 * Task to load the report types on background
	 */
	public class LoadNewsTask extends AsyncTask<Void, Void, ArrayList<Report>>{
		
		public LoadNewsTask(){}
		
		/**
		 * Runs on a background thread
		 * Calls the method that loads the report types
		 */
		@Override
		public ArrayList<Report> doInBackground(final Void... params) {
			return AppDataManager.getInstance().getReportTypes();
		}
		
		/**
		 * Method that runs onPostExecute. 
		 * Runs in the UIThread and listen for events from doInBackground meaning
		 * that doInBackground already finished executing.
		 */
		@Override
		public void onPostExecute(final ArrayList<Report> result) {
			showNews(result);
		}	
	}
	
	/**
	 * Task to load the reports of a report type on background
	 */
	public class LoadReportsTask extends AsyncTask<String, Void, ArrayList<Document>>{
		
		public String categoryId;
		
		public LoadReportsTask(){}
		/**
		 * Runs on a background thread
		 * Calls the method that loads the reports
		 */
		@Override
		public ArrayList<Document> doInBackground(final String... params) {
			// Kept for onPostExecute, which uses it as the cache key.
			categoryId = params[0];
			return AppDataManager.getInstance().getReportDocuments(params[0]);
		}
		
		/**
		 * Method that runs onPostExecute. 
		 * Runs in the UIThread and listen for events from doInBackground meaning
		 * that doInBackground already finished executing.
		 */
		@Override
		public void onPostExecute(final ArrayList<Document> result) {
			// Replaced even when empty. Empty results are not cached, so tapping the type again
			// retries.
			reports = result;
			if(!reports.isEmpty()){
				reportCache.put(categoryId, reports);
				showReports();
			}else{
				showErrorMessage(getString(R.string.exErrorGeneral));
			}
		}	
	}
	
	/**
	 * Shows the report types on the default news view
	 *  
	 * @param value The list of report types to be shown
	 */
	public final void showNews(ArrayList<Report> value){
		if(!value.isEmpty()){
			NewsAdapter adapter = new NewsAdapter(this, R.layout.row_home, value);
			newsList.setAdapter(adapter);
		}else{
			BaseActivity.sessionMessage = getString(R.string.exErrorGeneral);
			presentContinueDialog(BaseActivity.sessionMessage);
		}
		// The empty string makes updateTitle show the first type's title.
		updateTitle("");
		hideProgress();
	}
	
	/**
	 * Shows an error alert
	 * @param value The message string to show
	 */
	public final void showErrorMessage(final String value){
		BaseActivity.sessionMessage = value;
		buildContinueDialog(value, this);
		showContinueDialog();
		hideProgress();
	}
	
	/**
	 * Shows the reports of the selected report type
	 */
	public final void showReports(){
		ReportAdapter adapter = new ReportAdapter(this, R.layout.row_informe, reports);
		reportList.setAdapter(adapter);
		expandReports();
		hideProgress();
	}
	
	/**
	 * Shows the report list and hides the news list
	 */
    public final void expandReports(){
		reportList.setVisibility(View.VISIBLE);
		newsList.setVisibility(View.GONE);
		InfoEconomica.setTabWidgetVisible(1);	
		leftButton.setImageResource(R.drawable.btn_flecha_abajo);
		rightButton.setImageResource(R.drawable.btn_flecha_abajo);
		InfoEconomica.tabhost.getTabWidget().startAnimation(
				AppDataManager.getInstance().createSlideAnimation(2, this));
		reportList.startAnimation(
				AppDataManager.getInstance().createSlideAnimation(1, this));
		newsList.startAnimation(
				AppDataManager.getInstance().createSlideAnimation(2, this));
		yellowBar.startAnimation(
				AppDataManager.getInstance().createSlideAnimation(1, this));
		// Read by back handling and bar clicks to decide whether to collapse or expand.
		expanded = true;
	}
	
    /**
	 * Hides the report list and shows the news list
	 */
	public static void collapseReports(){
		reportList.setVisibility(View.GONE);
		newsList.setVisibility(View.VISIBLE);
		InfoEconomica.setTabWidgetVisible(2);
		leftButton.setImageResource(R.drawable.btn_flecha_arriba);
		rightButton.setImageResource(R.drawable.btn_flecha_arriba);
		expanded = false;
	}
	
	/**
	 * Shows the given title, or the title of the top report type if it is empty
	 */
	public final void updateTitle(final String value){
		// A non-empty value is shown as given. Before the type list has an adapter, the title is
		// left unchanged.
		if(value.compareTo("") != 0){
			titleText.setText(value);
		}else{
			if(newsList.getAdapter() != null){
				Report p = (Report)newsList.getItemAtPosition(0);
				titleText.setText(p.title);
			}
		}			
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Document rows open their detail directly. Only type rows trigger loading.
		if(parent == reportList){
			Navigator.getInstance().openDetalleNoticia(this, (Document)reportList.getItemAtPosition(position));
			return;
		}
		showProgress();
		Report reportType = (Report)newsList.getItemAtPosition(position);
		String typeId = reportType.id;
		updateTitle(reportType.title);
		// Cached documents are shown without reloading. Categories removed by the filter screen
		// load again.
		if(reportCache.containsKey(typeId)){
			reports = reportCache.get(typeId);
			showReports();
		}else{
			LoadReportsTask load = new LoadReportsTask();
			load.execute(typeId);
		}
	}
	
	/** 
	 * Method of the base activity that's implemented
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(BaseActivity.progressVisible)
			showProgressDialog();
	}
	
	/**
	 * Implements a listener to avoid the user the change the route of the touch event
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// On press, the parent stops intercepting, so gestures stay with this view until release.
		// The event is then forwarded and always reported as consumed.
		switch(action){
	        case MotionEvent.ACTION_DOWN:
	            v.getParent().requestDisallowInterceptTouchEvent(true);
	            break;
	        case MotionEvent.ACTION_UP:
	            v.getParent().requestDisallowInterceptTouchEvent(false);
		}
		v.onTouchEvent(event);
		return true;
	}
}
