/*
 * Shows indicator categories as an expandable list whose children load group by group. A first
 * task fetches the categories and maps every category to one shared empty list before binding the
 * adapter. Expanding a group collapses the one expanded before. Unless the group's code is already
 * in loadedGroupCodes, it also starts a second task whose non-empty result replaces that group's
 * entry and refreshes the adapter. Tapping a child opens the indicator detail. The error dialog
 * opens the economic information screen only when the categories never loaded.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.indicadores;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.Category;
import unnamed.IndicadorInfo;
import unnamed.IndicadoresAdapter;
import unnamed.Navigator;

public class IndicadoresActivity extends BaseActivity implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnChildClickListener{
	
	public ExpandableListView indicadoresList;  
	public ArrayList<Category> groups;
	/**
	 * A single placeholder instance shared by every group until its own children arrive, so
	 * unloaded groups show no children.
	 */
	public ArrayList<IndicadorInfo> emptyChildren;
	public HashMap<Category,ArrayList<IndicadorInfo>> childrenByGroup;
	public IndicadoresAdapter adapter;
	/**
	 * Starts at 0, so the first expansion of any other group also asks to collapse group 0.
	 */
	public int expandedGroup = 0;
	/**
	 * Codes are added only after a non-empty child load, so a group whose load came back empty is
	 * fetched again on its next expansion.
	 */
	public ArrayList<String> loadedGroupCodes;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_indicadores);
		Navigator.getInstance().setCurrent(18);
		showProgress();
		initViews();
	}
	
	public final void initViews() {
		indicadoresList = (ExpandableListView) findViewById(R.id.listData);
		indicadoresList.setGroupIndicator(null);
		indicadoresList.setOnGroupExpandListener(this);
		indicadoresList.setOnChildClickListener(this);
		loadedGroupCodes = new ArrayList<String>();
		new IndicadoresGroupsTask().execute();
		new AnalyticsTracker().trackScreen("/Android Lista Indicadores", this);
	}

	public class IndicadoresGroupsTask extends AsyncTask<Void, Void, ArrayList<Category>> {
		@Override
		public ArrayList<Category> doInBackground(Void... params) {
			return AppDataManager.getInstance().getIndicadorCategories();
		}

		public void onPostExecute(ArrayList<Category> items) {
			// A null result from getIndicadorCategories would throw here; only an empty list reaches the
			// error dialog.
			if(!items.isEmpty())
				showGroups(items);
			else
				showError(getString(R.string.exErrorGeneral));
		}
	}
	
	public final void showGroups(ArrayList<Category> items){		
		groups = items;
		emptyChildren = new ArrayList<IndicadorInfo>();
		childrenByGroup = new HashMap<Category, ArrayList<IndicadorInfo>>();
		for(int i=0; i < groups.size(); i++)
			childrenByGroup.put(groups.get(i), emptyChildren);
		bindAdapter();
	}
	
	public final void bindAdapter(){
		adapter = new IndicadoresAdapter(this,R.layout.row_home,R.layout.layout_detalle_indicadores, groups, childrenByGroup);
		indicadoresList.setAdapter(adapter);		
		hideProgress();
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		// Collapsing the previous group keeps a single group open.
		if(expandedGroup != groupPosition)
			indicadoresList.collapseGroup(expandedGroup);
		
		// Example: with group 0 open, expanding group 2 collapses 0 and sets this to 2, and the
		// child task created next records group 2 as its target.
		expandedGroup = groupPosition;
		Category category = (Category) indicadoresList.getItemAtPosition(groupPosition);	
		// Progress is shown only when a fetch starts; groups already loaded expand straight from
		// the map.
		if(!loadedGroupCodes.contains(category.codigo)){
			showProgress();
			new IndicadoresChildrenTask().execute(category.codigo);
		}			
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) {
		Category category = groups.get(groupPosition);
		// For a group whose children have not loaded, this is the empty placeholder, so no child
		// row exists to click.
		List<IndicadorInfo> children = childrenByGroup.get(category);
		Navigator.getInstance().openDetalleIndicador( this, children.get(childPosition).nombreIndicador, children.get(childPosition).fechaVigencia, children.get(childPosition).variacion, children.get(childPosition).valor );
		// Returning false reports the click as not consumed.
		return false;
	}

	public class IndicadoresChildrenTask extends AsyncTask<String, Void, ArrayList<IndicadorInfo>>{
		public String groupCode;
		// The group that asked for the children: the one expanded when the task is created.
		public int group = expandedGroup;
		
		@Override
		public ArrayList<IndicadorInfo> doInBackground(String... params) {
			// Kept so onPostExecute can record the code once the children arrive.
			groupCode = params[0];
			return AppDataManager.getInstance().getIndicadoresFor(params[0]);
		}
		
		public void onPostExecute(ArrayList<IndicadorInfo> items) {
			if(!items.isEmpty()){
				loadedGroupCodes.add(groupCode);
				showChildren(group, items);
			}			
			else {
				// Collapsed so the group does not stay open with no children.
				indicadoresList.collapseGroup(group);
				showError(getString(R.string.exErrorGeneral));
			}		
		}
	}
	
	public final void showChildren(int group, ArrayList<IndicadorInfo> items){
		// Stores the children under the group that asked for them, even when another group was
		// expanded while they loaded.
		childrenByGroup.put(groups.get(group), items);
		adapter.notifyDataSetChanged();
		hideProgress();
	}
	
	public final void showError(String message) { 
		sessionMessage = message;
		buildContinueDialog(message,this); 
		showContinueDialog();
		hideProgress();
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			// groups is set only after a non-empty category load. A failed category load therefore
			// opens the economic information screen, while a failed child load only dismisses the
			// dialog.
			if(groups == null)
				Navigator.getInstance().openInfoEconomica(this);
			clearContinueDialogVisible();
			dismissContinueDialog();
		}
	}
	
	public final void goBack(){
	    Navigator.getInstance().openMas(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public void onResume(){
		super.onResume();
		if(progressVisible)
			showProgressDialog();
	}	
}
