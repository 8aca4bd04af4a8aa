/*
 * Simulates the monthly fee of a consumer loan. LoadOptionsTask fetches the destinations,
 * segments, rate types and the NMV rate in the background, then fills the three spinners. Pressing
 * the user button validates the form, stores amount and term, and starts LoadMinAmountTask for the
 * chosen destination. calculateFee then either rejects the amount or computes the fixed fee and
 * opens the detail screen. tasaNmv, valorPrestamo, plazo and montoLimiteInferiormente are shared
 * by the form handler, both tasks and calculateFee, so the options task must finish before a
 * calculation reads tasaNmv.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;
import unnamed.Logger;
import unnamed.TextListAdapter;

public class SimuladorConsumo extends BaseActivity implements AdapterView.OnItemSelectedListener {

	public Button userButton = null;
	public ImageButton infoButton = null;
	public TextView matSubtitulo = null;
	public TextView matDestino = null;
	public TextView matSegmento = null;
	public TextView matMonto = null;
	public TextView matDuracion = null;
	public TextView matTasa = null;
	public EditText edtMonto = null;
	public EditText edtDuracion = null;
	public Spinner spDestino = null;
	public Spinner spSegmento = null;
	public Spinner spTasas = null;
	/**
	 * Index to select in the destination spinner once the options load. It is read from the
	 * "itemSelected" extra, and Bundle.getInt yields 0 when the key is absent.
	 */
	public int opcion = 0;
	public int plazo = 0;
	/**
	 * Minimum loan for the chosen destination. LoadMinAmountTask sets it to -1 before loading, and
	 * a value still at -1 after the load is treated as a failure.
	 */
	public int montoLimiteInferiormente;
	public int montoIngresado = 0;
	/**
	 * The rate is held as a percentage; for example, 1.5 becomes 0.015 inside calculateFee.
	 */
	public double tasaNmv = 0;
	public double valorPrestamo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_credito_consumo);
		Navigator.getInstance().setCurrent(26);
		Bundle dataSet = getIntent().getExtras();

		if (dataSet != null) {

			// captura del parametro opcion
			opcion = dataSet.getInt("itemSelected");
		}
		// This indicator is hidden by fillSpinners or showError once the options task started in
		// initViews completes.
		showProgress();
		initViews();
	}

	public final void initViews() {

		// Starting the task before the views are looked up works because onPostExecute runs on the
		// UI thread only after initViews returns, by which point the spinner fields are set.
		new LoadOptionsTask().execute();
		matSubtitulo = (TextView) findViewById(R.id.textview_subtitulo);
		matDestino = (TextView) findViewById(R.id.txtDestino);
		matSegmento = (TextView) findViewById(R.id.txtSegmento);
		matMonto = (TextView) findViewById(R.id.txtMonto);
		matDuracion = (TextView) findViewById(R.id.txtDuracion);
		matTasa = (TextView) findViewById(R.id.txtTasa);
		edtMonto = (EditText) findViewById(R.id.edittextMonto);
		edtDuracion = (EditText) findViewById(R.id.edittextDuracion);
		spDestino = (Spinner) findViewById(R.id.spinnerDestino);
		spSegmento = (Spinner) findViewById(R.id.spinnerSegmento);
		spTasas = (Spinner) findViewById(R.id.spinnerTasa);
		userButton = (Button) findViewById(R.id.btnUser);
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		infoButton = (ImageButton) findViewById(R.id.imbInfo);
		matSubtitulo.setTypeface(regularFont);
		matDestino.setTypeface(regularFont);
		matSegmento.setTypeface(regularFont);
		matMonto.setTypeface(regularFont);
		matDuracion.setTypeface(regularFont);
		matTasa.setTypeface(regularFont);
		edtMonto.setTypeface(regularFont);
		edtDuracion.setTypeface(regularFont);
		
		Logger.limitInput(edtMonto, 11);
		Logger.limitInput(edtDuracion, 3);
		userButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		// Only the destination spinner has a listener; choosing a segment or a rate changes
		// nothing on screen until a button is pressed.
		spDestino.setOnItemSelectedListener(this);
		styleButton(6, exitButton);
		AnalyticsTracker analytics = new AnalyticsTracker();
		analytics.trackScreen("/Android Simulador Cr\u00e9dito Consumo", this);
	}

	@Override
	@SuppressLint("DefaultLocale")
	public void onClick(View v) {

		String nombreSegmento = null;
		String mensaje = null;
		String montoStr = null;
		String tasaSeleccionada = null;
		String duracionCredito = null;

		if (v == backButton) {
			leaveScreen();
		} else if (v == exitButton) {
			NavigationHelperDialog.getInstance().showExitDialog(this);
		} else if (v == infoButton) {

			// The name is lowercased before matching, so "Plus" and "PLUS" both pick
			// msgSegmentoPlus. The blank first entry and any unknown name fall through to
			// msgSegmentoDefecto.
			nombreSegmento = spSegmento.getSelectedItem().toString().toLowerCase();

			if (nombreSegmento.compareTo("personal") == 0) {
				mensaje = getString(R.string.msgSegmentoPersonal);
			} else if (nombreSegmento.compareTo("plus") == 0) {
				mensaje = getString(R.string.msgSegmentoPlus);
			} else if (nombreSegmento.compareTo("preferencial") == 0) {
				mensaje = getString(R.string.msgSegmentoPreferencial);
			} else {
				mensaje = getString(R.string.msgSegmentoDefecto);
			}

			Navigator.getInstance().showMessageDialog(this, mensaje);
		} else if (v == userButton) {

			tasaSeleccionada = spTasas.getSelectedItem().toString();
			nombreSegmento = spSegmento.getSelectedItem().toString();
			// Los separadores '.' y ',' que admite el campo se quitan antes de convertir
			montoStr = edtMonto.getText().toString().trim().replace(".", "").replace(",", "");
			duracionCredito = edtDuracion.getText().toString().trim().replace(".", "").replace(",", "");
			// A blank rate or segment means the placeholder at position 0 is still selected. The
			// checks short-circuit, so Integer.valueOf only ever parses a non-empty term.
			if (tasaSeleccionada.compareTo("") != 0 && nombreSegmento.compareTo("") != 0
					&& montoStr.compareTo("") != 0 && duracionCredito.compareTo("") != 0
					&& Integer.valueOf(duracionCredito) > 0) {

				showProgress();
				// For example, the input 1.500.000 is stripped to 1500000, so valorPrestamo
				// becomes 1,500,000.0.
				valorPrestamo = Double.valueOf(montoStr);
				plazo = Integer.valueOf(duracionCredito);
				// The destination list has no placeholder, so position 0 is a real destination and
				// is sent as id 1.
				new LoadMinAmountTask().execute(spDestino.getSelectedItemPosition() + 1);
			} else {
				// This branch is reached when any field is blank or the term is not positive.
				sessionMessage = getString(R.string.txtCamposVacios);
				presentContinueDialog(sessionMessage);
				hideProgress();
			}
		}
	}

	/**
	 * 
	 * Metodo que muestra la cuota mensual
	 */
	public final void calculateFee() {

		String text = null;
		double quota = 0;
		
		// The amount typed in the form must reach the destination's minimum.
		if (valorPrestamo < montoLimiteInferiormente) {

			// The minimum is concatenated as a plain int, without the grouping that
			// Logger.formatAmount applies to the fee.
			sessionMessage = "El valor m\u00ednimo a prestar es de " + montoLimiteInferiormente;
			presentContinueDialog(sessionMessage);
			hideProgress();
		} else {

			// La tasa llega en porcentaje; tasaNmv se deja como se cargó para el siguiente cálculo
			double tasa = tasaNmv / 100;
			// Fixed-payment annuity: r(1+r)^n / ((1+r)^n - 1) * P. With r=0.01, n=12, P=1,000,000
			// the quota is about 88,849. onClick lets no term of 0 through (a zero denominator).
			quota = tasa * Math.pow(tasa + 1, plazo) / (Math.pow(tasa + 1, plazo) - 1) * valorPrestamo;
			text = Logger.formatAmount(quota);
			text = "La cuota mensual es de $" + text + ".\nAclaraciones: No incluye seguro de vida.";
			Navigator.getInstance().openSimulationDetail(this, getString(R.string.txtCredito), text);
			hideProgress();
		}
	}

	/**
	 * 
	 * Metodo que llena los spinners de destinos, segmentos y tasas
	 * 
	 * @param destinations
	 * @param segmentos
	 * @param tasas
	 */
	public final void fillSpinners(final ArrayList<String> destinations, final ArrayList<String> segmentos, final ArrayList<String> tasas) {

		TextListAdapter adapter1 = null;
		TextListAdapter adapter2 = null;
		TextListAdapter adapter3 = null;
		
		adapter1 = new TextListAdapter(this, R.layout.row_spinner, getString(R.string.msgTipoCredito), destinations);
		spDestino.setAdapter(adapter1);
		adapter2 = new TextListAdapter(this, R.layout.row_spinner, getString(R.string.msgSegmento), segmentos);
		spSegmento.setAdapter(adapter2);
		adapter3 = new TextListAdapter(this, R.layout.row_spinner, getString(R.string.msgTasa), tasas);
		spTasas.setAdapter(adapter3);

		// This applies the index from the itemSelected extra. onItemSelected copies whichever
		// destination ends up selected into the subtitle.
		spDestino.setSelection(opcion);
		spDestino.setPrompt(getString(R.string.msgTipoCredito));
		spSegmento.setPrompt(getString(R.string.msgSegmento));
		spTasas.setPrompt(getString(R.string.msgTasa));
		hideProgress();
	}

	/**
	 * 
	 * Metodo que muestra un error en una alerta
	 * 
	 * @param msg
	 */
	public final void showError(final String msg) {

		sessionMessage = msg;
		// Passing this as the dialog listener routes the positive button to
		// onClick(DialogInterface, int), which leaves for the simulator list.
		buildContinueDialog(sessionMessage, this);
		showContinueDialog();
		hideProgress();
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// This reads spDestino rather than arg0; since only spDestino registers this listener,
		// both refer to the same spinner.
		String text = spDestino.getSelectedItem().toString();
		matSubtitulo.setText(text);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// leaveScreen navigates to the simulator list, and the event is then also handed to
			// the superclass.
			leaveScreen();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clase para ejecutar en segundo plano
	 */
	public class LoadOptionsTask extends AsyncTask<Void, Void, ArrayList<String>> {
		
		/**
		 * These are the display lists. segmentos and tasas start with a blank placeholder, while
		 * destinations is replaced wholesale in doInBackground.
		 */
		public ArrayList<String> destinations = null;
		public ArrayList<String> segmentos = null;
		public ArrayList<String> tasas = null;
		/**
		 * Raw lists from AppDataManager, which onPostExecute copies in after the placeholders.
		 */
		public ArrayList<String> segments = null;
		public ArrayList<String> rates = null;

		@Override
		public ArrayList<String> doInBackground(Void... params) {

			// Runs off the UI thread and writes tasaNmv on the activity directly; the rate is
			// used as a percentage in calculateFee.
			destinations = AppDataManager.getInstance().getCredits();
			segments = AppDataManager.getInstance().getSegments();
			rates = AppDataManager.getInstance().getRateTypes();
			tasaNmv = AppDataManager.getInstance().getNmvRate();
			// The task result is unused; onPostExecute reads the fields instead.
			return null;
		}

		@Override
		public void onPreExecute() {

			destinations = new ArrayList<String>();
			segmentos = new ArrayList<String>();
			tasas = new ArrayList<String>();
			segmentos.add("");
			tasas.add("");
		}

		@Override
		public void onPostExecute(ArrayList<String> result) {

			// All three lists must be non-empty; otherwise the general error dialog is shown
			// instead of filling the spinners.
			if (!destinations.isEmpty() && !segments.isEmpty() && !rates.isEmpty()) {

				// Items are copied after the placeholder, so spinner position i holds
				// segments.get(i - 1). For example, two segments produce three rows.
				for (int i = 0; i < segments.size(); i++) {
					segmentos.add(segments.get(i));
				}

				for (int i = 0; i < rates.size(); i++) {
					tasas.add(rates.get(i));
				}

				fillSpinners(destinations, segmentos, tasas);
			} else {
				showError(getString(R.string.exErrorGeneral));
			}
		}
	}

	/**
	 * Clase para ejecutar en segundo plano
	 */
	public class LoadMinAmountTask extends AsyncTask<Integer, Void, Void> {

		@Override
		public Void doInBackground(Integer... params) {
			
			// Runs in the background with the 1-based destination id passed from onClick.
			montoLimiteInferiormente = AppDataManager.getInstance().getMinimumAmount(params[0]);
			return null;
		}

		@Override
		public void onPreExecute() {
			// Reset on the UI thread before each load; onPostExecute treats a value still equal to
			// -1 as a failed load, which also covers a lookup that itself returns -1.
			montoLimiteInferiormente = -1;
		}

		@Override
		public void onPostExecute(Void result) {
			
			if (montoLimiteInferiormente != -1) {
				calculateFee();
			} else {
				sessionMessage = getString(R.string.exErrorGeneral);
				presentContinueDialog(sessionMessage);
				hideProgress();
			}
		}
	}

	/**
	 * Shared by the back button, the back key and the dialog's positive button.
	 */
	public final void leaveScreen() {
		Navigator.getInstance().openSimuladores(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Other dialog buttons do nothing here.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			leaveScreen();
			dismissContinueDialog();
			clearContinueDialogVisible();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// progressVisible and showProgressDialog belong to BaseActivity; this shows the progress
		// again when the screen comes back.
		if (progressVisible) {
			showProgressDialog();
		}
	}
}
