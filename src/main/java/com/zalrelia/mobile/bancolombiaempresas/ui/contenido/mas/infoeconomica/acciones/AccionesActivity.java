/*
 * Shows stock data in two lists. LoadAccionesTask fetches categories and favorite stocks off the
 * main thread; favorites fill the flat list and categories become groups of the expandable list,
 * each group starting with an empty shared child list. Expanding a group fetches its children with
 * LoadItemsTask once, keeping one group open at a time; the group with code "2" first asks for an
 * ID number and fetches with "c" plus that number. selectedCode, selectedGroup and loadedCodes
 * carry the request state between the expand handler, the dialogs and the tasks. Failures show a
 * continue dialog whose OK returns to InfoEconomica when neither list got data.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.acciones;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

import unnamed.AccionInfo;
import unnamed.AccionesExpandableAdapter;
import unnamed.AccionesListAdapter;
import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.LogLevel;
import unnamed.Logger;
import unnamed.Navigator;

public class AccionesActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ExpandableListView.OnGroupExpandListener,
		ExpandableListView.OnChildClickListener {

	/**
	 * The expanded group's code, or "c" plus an ID number while an ID lookup is running.
	 */
	public String selectedCode;
	/**
	 * Index of the last expanded group; results from LoadItemsTask are stored under this group.
	 */
	public int selectedGroup = 0;
	public ListView dataList;
	public ExpandableListView expandableDataList;
	/**
	 * One empty list shared by every category until its children are fetched.
	 */
	public ArrayList<AccionInfo> emptyChildren;
	public ArrayList<AccionInfo> categories;
	/**
	 * Codes whose children are already fetched, so expanding them again makes no new request.
	 */
	public ArrayList<String> loadedCodes;
	public HashMap<AccionInfo, ArrayList<AccionInfo>> childrenByCategory;
	public AccionesExpandableAdapter expandableAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_acciones);
		// Marks this screen as the current one in the Navigator so Navigator knows where it is.
		Navigator.getInstance().setCurrent(19);

		showProgress();
		loadAcciones();
	}

	public final void loadAcciones() {
		// Task results arrive on the main thread only after this method returns, so the views and
		// loadedCodes set below are ready when onPostExecute runs.
		new LoadAccionesTask().execute();

		// Configurando la lista de Acciones
		dataList = (ListView) findViewById(R.id.listData);
		expandableDataList = (ExpandableListView) findViewById(R.id.expandableListData);
		dataList.setOnItemClickListener(this);

		// Configurando la lista expandible
		expandableDataList.setOnGroupExpandListener(this);
		expandableDataList.setOnChildClickListener(this);
		expandableDataList.setGroupIndicator(null);

		loadedCodes = new ArrayList<String>();

		// Registro de la pantalla
		AnalyticsTracker tracker = new AnalyticsTracker();
		tracker.trackScreen("/Android Lista Acciones", AccionesActivity.this);
	}

	/**
	 * Replaces the entry of the selectedGroup category, so that group must still be the one the
	 * request was made for.
	 */
	public final void putChildItems(ArrayList<AccionInfo> childItems) {

		childrenByCategory.put(categories.get(selectedGroup), childItems);
		expandableAdapter.notifyDataSetChanged();
		hideProgress();
	}

	public final void buildChildMap() {
		emptyChildren = new ArrayList<AccionInfo>();
		childrenByCategory = new HashMap<AccionInfo, ArrayList<AccionInfo>>();

		// Every category maps to the same emptyChildren list; putChildItems later swaps in a
		// category's own list.
		for (int i = 0; i < categories.size(); i++)
			childrenByCategory.put(categories.get(i), emptyChildren);

		setupExpandableAdapter();
	}

	public final void showAccionesAdapter(ArrayList<AccionInfo> items) {
		AccionesListAdapter adapter = new AccionesListAdapter(AccionesActivity.this,
				R.layout.row_acciones, items);
		dataList.setAdapter(adapter);
		hideProgress();
	}

	public final void setupExpandableAdapter() {
		expandableAdapter = new AccionesExpandableAdapter(this,
				R.layout.row_home, R.layout.layout_detalle_indicadores,
				categories, childrenByCategory);

		expandableDataList.setAdapter(expandableAdapter);
	}

	@Override
	public boolean onChildClick(ExpandableListView arg0, View arg1,
			int groupPosition, int childPosition, long arg4) {
		AccionInfo category = categories.get(groupPosition);
		AccionInfo accion = childrenByCategory.get(category).get(childPosition);
		Navigator.getInstance().openDetalleAccion(
				AccionesActivity.this, accion);
		return false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if ((dataList.getAdapter() == null)
					&& (expandableDataList.getAdapter() == null))
				Navigator.getInstance().openInfoEconomica(
						AccionesActivity.this);
			dismissContinueDialog();
			clearContinueDialogVisible();
		}
	}

	@Override
	public void onGroupExpand(final int groupPosition) {
		selectedCode = categories.get(groupPosition).code;

		// Only one group stays open: with group 0 open, expanding group 2 collapses 0 and sets
		// selectedGroup to 2.
		if (selectedGroup != groupPosition)
			expandableDataList.collapseGroup(selectedGroup);

		selectedGroup = groupPosition;

		// A group whose code is in loadedCodes already has its children in the adapter, so nothing
		// is fetched.
		if (!loadedCodes.contains(selectedCode)) {
			showProgress();
			if (selectedCode.compareTo("2") == 0) {
				// The progress is hidden while the dialog waits for the ID number.
				hideProgress();
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.txtMisAcciones));
				builder.setMessage(getString(R.string.msgConsultarAcciones));
				builder.setCancelable(false);
				final EditText doc = new EditText(AccionesActivity.this);
				doc.setHint(getString(R.string.txtNumIdentificacion));
				doc.setBackgroundResource(R.drawable.border_edittext);
				doc.setInputType(InputType.TYPE_CLASS_NUMBER);
				// Creamos el AlertDialog
				builder.setView(doc);
				builder.setNegativeButton(getString(R.string.button_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Cancelling leaves the group closed if it still has no children.
								if (expandableDataList
										.getExpandableListAdapter()
										.getChildrenCount(groupPosition) == 0)
									expandableDataList
											.collapseGroup(selectedGroup);
							}
						});

				builder.setPositiveButton(getString(R.string.btnContinue),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Blank or whitespace-only input sends no request; typing 123
								// gives selectedCode "c123".
								if (doc.getText().toString().trim().compareTo("") != 0) {
									showProgress();
									selectedCode = "c" + doc.getText().toString();
									new LoadItemsTask().execute();
								} else {
									if (expandableDataList
											.getExpandableListAdapter()
											.getChildrenCount(groupPosition) == 0)
										expandableDataList
												.collapseGroup(selectedGroup);
								}
							}
						});
				builder.show();
			} else
				new LoadItemsTask().execute();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AccionInfo item = (AccionInfo) dataList.getItemAtPosition(position);

		Navigator.getInstance().openDetalleAccion(
				AccionesActivity.this, item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Más, yet the event still goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Navigator.getInstance().openMas(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	public class LoadAccionesTask extends
			AsyncTask<Void, Void, ArrayList<AccionInfo>> {

		@Override
		public ArrayList<AccionInfo> doInBackground(Void... params) {
			// categories is set here, off the main thread, and read in onPostExecute.
			categories = AppDataManager.getInstance().getAccionCategories();
			return AppDataManager.getInstance().getFavoriteAcciones();
		}

		@Override
		public void onPostExecute(ArrayList<AccionInfo> result) {
			// The two checks are separate, so the flat list can load while the categories fail, or
			// the other way.
			if (!result.isEmpty())
				showAccionesAdapter(result);
			else
				showError(getString(R.string.exErrorGeneral));

			if (!categories.isEmpty())
				buildChildMap();
			else
				showError(getString(R.string.exErrorGeneral));
		}
	}

	public class LoadItemsTask extends
			AsyncTask<Void, Void, ArrayList<AccionInfo>> {

		/**
		 * Every failure path reports the same general error text.
		 */
		public String errorMessage = getString(R.string.exErrorGeneral);

		@Override
		public ArrayList<AccionInfo> doInBackground(Void... params) {
			ArrayList<AccionInfo> accionesInfo = null;
			try {
				accionesInfo = AppDataManager.getInstance().getAccionesFor(
						selectedCode);
			} catch (ClientProtocolException e) {
				Logger.log("ClientProtocolException " + e.toString(), LogLevel.ERROR);
				// Each caught exception turns into an empty list, which onPostExecute treats as a
				// failure.
				accionesInfo = new ArrayList<AccionInfo>();
			} catch (IOException e) {
				Logger.log("IOException " + e.toString(), LogLevel.ERROR);
				accionesInfo = new ArrayList<AccionInfo>();
			} catch (JSONException e) {
				errorMessage = getString(R.string.exErrorGeneral);
				Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
				accionesInfo = new ArrayList<AccionInfo>();
			}

			return accionesInfo;
		}

		@Override
		public void onPostExecute(ArrayList<AccionInfo> result) {
			if (!result.isEmpty()) {
				// An ID lookup strips its prefix ("c123" becomes "123") and is not added to
				// loadedCodes, so expanding group "2" again asks for the number again.
				if (selectedCode.startsWith("c"))
					selectedCode = selectedCode.substring(1);
				else
					loadedCodes.add(selectedCode);
				putChildItems(result);
			} else {
				// An empty result closes the group that was opened and shows the error.
				expandableDataList.collapseGroup(selectedGroup);
				showError(errorMessage);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the progress dialog again on return if a load was still marked as running.
		if (progressVisible)
			showProgressDialog();
	}

	public final void showError(String message) {
		sessionMessage = message;
		// Hides the progress once the dialog is up, so the error replaces the spinner.
		buildContinueDialog(message, AccionesActivity.this);
		showContinueDialog();
		hideProgress();
	}

}
