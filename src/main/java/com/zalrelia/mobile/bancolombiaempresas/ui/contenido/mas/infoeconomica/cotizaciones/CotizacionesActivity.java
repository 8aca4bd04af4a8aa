package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.cotizaciones;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.Quote;
import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.Navigator;
import unnamed.QuotesExpandableAdapter;

/**
 * Screen listing quotes as an accordion: groups come from LoadQuotesTask, and each group's
 * children are loaded once, on first expansion, by LoadChildrenTask.
 */
public class CotizacionesActivity extends BaseActivity implements
		ExpandableListView.OnGroupExpandListener, ExpandableListView.OnChildClickListener {

	public ExpandableListView listView;
	public QuotesExpandableAdapter adapter;
	public ArrayList<Quote> quotes; // Padres
	public HashMap<Quote, ArrayList<Quote>> quoteDetails; // Hijos
	public int selectedGroup = 0;
	public ArrayList<String> loadedGroupIds;

	/**
	 * The list view is looked up after the task starts; this holds because onPostExecute runs on
	 * the main thread only after this method returns.
	 */
	public final void initView() {
		// Carga de padres
		new LoadQuotesTask().execute();
		listView = (ExpandableListView) findViewById(R.id.listData);
		listView.setGroupIndicator(null);
		listView.setOnGroupExpandListener(this);
		listView.setOnChildClickListener(this);
		loadedGroupIds = new ArrayList<String>();
		new AnalyticsTracker().trackScreen("/Android Lista Cotizaciones",
				CotizacionesActivity.this);
	}

	/**
	 * Inicia hijos para acordeon
	 */
	public final void initChildMap() {
		// Every group gets an empty child list, so getting a group's children never yields null
		// before its children are loaded.
		quoteDetails = new HashMap<Quote, ArrayList<Quote>>();
		for (int i = 0; i < quotes.size(); i++)
			quoteDetails.put(quotes.get(i), new ArrayList<Quote>());
		setupAdapter();
	}

	/**
	 * Actualiza hijos en expandable listview
	 */
	public final void updateChildren(int group, ArrayList<Quote> children) {
		// Stores the children under the group that started the request, even when another group
		// was expanded while they loaded.
		quoteDetails.put(quotes.get(group), children);
		adapter.notifyDataSetChanged();
		hideProgress();
	}

	public final void setupAdapter() {
		adapter = new QuotesExpandableAdapter(this, R.layout.row_home,
				R.layout.layout_detalle_indicadores, quotes, quoteDetails);
		listView.setAdapter(adapter);
		hideProgress();
	}

	/**
	 * Metodo encargado de mostrar mensaje con el parametro enviado
	 * 
	 * @param message
	 *            - Mensaje a mostrar.
	 */
	public final void showMessage(String message) {
		sessionMessage = message;
		buildContinueDialog(message, CotizacionesActivity.this);
		showContinueDialog();
		hideProgress();
	}

	/**
	 * Carga el detalle de la cotización
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Children are only reachable after their group has been put in quoteDetails, so the
		// lookup finds a list here.
		Quote quote = quoteDetails.get(quotes.get(groupPosition)).get(
				childPosition);
		Navigator.getInstance().openDetalleCotizacion(CotizacionesActivity.this,
				quote.name, quote.demandId, quote.offerId,
				quote.date);
		return false;
	}

	/**
	 * Regresa al menú de información económica
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {

			// A null adapter means the quote list never loaded, so confirming the error dialog
			// leaves the screen.
			if (listView.getAdapter() == null)
				Navigator.getInstance().openInfoEconomica(CotizacionesActivity.this);
			dismissContinueDialog();
			clearContinueDialogVisible();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_indicadores);

		Navigator.getInstance().setCurrent(20);
		showProgress();

		initView();
	}

	/**
	 * Carga la información de las cotizaciones y sub-cotizaciones.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		String id = quotes.get(groupPosition).id;

		// Only one group stays open: the previously selected group is collapsed before the new one
		// is recorded.
		if (selectedGroup != groupPosition) {
			listView.collapseGroup(selectedGroup);
		}

		selectedGroup = groupPosition;
		// Hijos para carga mas
		if (!loadedGroupIds.contains(id)) {
			showProgress();
			new LoadChildrenTask().execute(id);
		}
	}

	/**
	 * Detecta cuando el usuario presiona la tecla de retroceso.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			Navigator.getInstance().openMas(CotizacionesActivity.this);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (progressVisible)
			showProgressDialog();
	}

	/**
	 * Tarea de carga asincrona de cotizaciones
	 */
	public class LoadQuotesTask extends AsyncTask<Void, Void, ArrayList<Quote>> {

		@Override
		public ArrayList<Quote> doInBackground(Void... params) {
			return AppDataManager.getInstance().getQuoteCategories();
		}

		@Override
		public void onPostExecute(ArrayList<Quote> result) {
			// A null result would throw here; an empty one shows the general error and leaves the
			// adapter unset.
			if (!result.isEmpty()) {
				quotes = result;
				initChildMap();
			} else
				showMessage(CotizacionesActivity.this
						.getString(R.string.exErrorGeneral));
		}

	}

	/**
	 * Tarea de carga asincrona de cotización
	 */
	public class LoadChildrenTask extends
			AsyncTask<String, Void, ArrayList<Quote>> {

		public String id;
		// The group that asked for the children: the one selected when the task is created.
		public int group = selectedGroup;

		@Override
		public ArrayList<Quote> doInBackground(String... params) {
			// The id is kept on the task so onPostExecute can mark that exact group as loaded.
			id = params[0];
			return AppDataManager.getInstance().getQuotesFor(params[0]);
		}

		@Override
		public void onPostExecute(ArrayList<Quote> result) {

			if (!result.isEmpty()) {
				loadedGroupIds.add(id);
				updateChildren(group, result);
			} else {
				// An empty load collapses the group so no empty section stays open under the error
				// dialog.
				listView.collapseGroup(group);
				showMessage(CotizacionesActivity.this
						.getString(R.string.exErrorGeneral));
			}
		}
	}
}
