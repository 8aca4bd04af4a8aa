/*
 * Lists funds by name. A background task fetches the fund array, and populateList copies each
 * fund's code and name into the fondos field and shows the names through an adapter. A tapped row
 * opens the detail screen with that row's name and the code at the same index. When no adapter
 * could be set, a continue dialog appears, and its positive button opens the economic information
 * screen.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.fondos;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.FondoInfo;
import unnamed.FondosAdapter;
import unnamed.Navigator;

public class FondosActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	public FondoInfo[] fondos;
	public ListView listaFondos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fondos);
		Navigator.getInstance().setCurrent(21);
		initViews();
	}

	public final void initViews() {
		showProgress();
		listaFondos = (ListView) findViewById(R.id.listaFondos);
		listaFondos.setOnItemClickListener(this);
		new FondosLoadTask().execute();
		new AnalyticsTracker().trackScreen("/Android Lista Fondos", this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Names were added in the same order as fondos, so one position indexes both: row 2 is the
		// third name, and fondos[2] holds its code.
		String item = (String) listaFondos.getItemAtPosition(position);
		Navigator.getInstance().openDetalleFondo(this, item, fondos[position].getCodigo());				
	}		
	
	// Background task that loads the funds and populates the list
	public class FondosLoadTask extends AsyncTask<Object, Object, Object> {
		public Object doInBackground(Object... params) {
			return AppDataManager.getInstance().getFondos();
		}

		public void onPostExecute(Object resultObject) {
			if(resultObject != null)
				populateList((FondoInfo[]) resultObject);
			
			// Only populateList sets the adapter, so a null result leaves it unset and shows the
			// error; an empty array still sets an empty adapter, and no error appears.
			if(listaFondos.getAdapter() == null)
				showError(getString(R.string.exErrorGeneral));
		}
	}
	
	public final void populateList(FondoInfo[] fondos){
		ArrayList<String> names = new ArrayList<String>();
		// The parameter shadows the field; the field gets a fresh array in which each copy keeps
		// just the code and name.
		this.fondos = new FondoInfo[fondos.length];
		for(int i=0; i < fondos.length; i++){
			names.add(fondos[i].getNombre());
			FondoInfo fondo = new FondoInfo(fondos[i].getCodigo(), fondos[i].getNombre());
			this.fondos[i] = fondo;
		}
		// Attach the adapter to a ListView
		FondosAdapter adapter = new FondosAdapter(this, R.layout.row_home, names);
		listaFondos.setAdapter(adapter);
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
			Navigator.getInstance().openInfoEconomica(this); 
			clearContinueDialogVisible();
			dismissContinueDialog();
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if(progressVisible)
			showProgressDialog();
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK)
			Navigator.getInstance().openMas(this);
		return super.onKeyDown(keyCode, event);
	}
}
