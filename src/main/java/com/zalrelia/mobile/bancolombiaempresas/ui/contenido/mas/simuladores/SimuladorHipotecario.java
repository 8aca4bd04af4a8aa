/*
 * Simulates a fixed-rate mortgage fee. LoadOptionsTask loads the policy rate, the term options in
 * years and the income ranges, sets baseRate, and fills both spinners behind blank placeholders.
 * The user button parses property value, loan amount and term, then LoadRateTask fetches two rates
 * for the chosen income range and hands off to calculateFee. calculateFee caps the loan at 70% of
 * the property, picks the rate, converts the effective annual rate to a monthly one, and opens the
 * detail screen with the fee. baseRate must be set by the options task before any calculation
 * compares rates against it.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 
 * Activity que muestra el Simulador de Credito
 * Hipotecario
 */
public class SimuladorHipotecario extends BaseActivity {

	public Button userButton = null;
	public TextView matValorVivienda = null;
	public TextView matValorCredito = null;
	public TextView matPlazo = null;
	public TextView matIngreso = null;
	public TextView matAclaraciones = null;
	public EditText edtValorVivienda = null;
	public EditText edtValorPrestamo = null;
	public Spinner spnPlazos=null;
	public Spinner spnIngresos=null;
	/**
	 * Policy rate held as a fraction; for example, 12.5 becomes 0.125. calculateFee compares
	 * selectedRate against it.
	 */
	public double baseRate = 0;
	public long propertyValue = 0;
	public double loanAmount = 0;
	/**
	 * Term in months. The spinner gives years, so 20 becomes 240.
	 */
	public int monthTerm = 0;
	/**
	 * Rate from getVisRate, held as a fraction. It is only compared with baseRate and is never
	 * used as the rate itself.
	 */
	public double selectedRate = 0;
	/**
	 * Rate from getRate for the income range, held as a fraction. It is used whenever selectedRate
	 * differs from baseRate.
	 */
	public double fallbackRate = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_credito_hipotecario);
		// 25 is the id that DetalleSimulacion.goBack tests to return to this screen.
		Navigator.getInstance().setCurrent(25);
		showProgress();
		initViews();
	}

	public final void initViews() {

		new LoadOptionsTask().execute();
		TextView matSubtitulo = (TextView) findViewById(R.id.textview_subtitulo);
		matValorVivienda = (TextView) findViewById(R.id.txtValorVivienda);
		matValorCredito = (TextView) findViewById(R.id.txtValorCredito);
		matPlazo = (TextView) findViewById(R.id.txtCantidadTiempo);
		matIngreso = (TextView) findViewById(R.id.txtCantidadIngreso);
		matAclaraciones = (TextView) findViewById(R.id.txtAclaraciones);
		edtValorVivienda = (EditText) findViewById(R.id.edittextValorVivienda);
		edtValorPrestamo = (EditText) findViewById(R.id.edittextValorCredito);
		spnPlazos = (Spinner) findViewById(R.id.spinnerPlazos);
		spnIngresos = (Spinner) findViewById(R.id.spinnerIngresos);
		userButton = (Button) findViewById(R.id.btnUser);
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		matSubtitulo.setTypeface(regularFont);
		matValorVivienda.setTypeface(regularFont);
		matValorCredito.setTypeface(regularFont);
		matPlazo.setTypeface(regularFont);
		matIngreso.setTypeface(regularFont);
		edtValorVivienda.setTypeface(regularFont);
		edtValorPrestamo.setTypeface(regularFont);
		matSubtitulo.setText(getString(R.string.txtSimuladorVivienda));
		
		Logger.limitInput(edtValorVivienda, 11);
		Logger.limitInput(edtValorPrestamo, 11);
		SpannableString spannableString = new SpannableString(matAclaraciones.getText());
		// Underlines the whole clarification label so it reads as a link; clicking it shows
		// msgAclaraciones.
		spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
		matAclaraciones.setText(spannableString);
		matAclaraciones.setTextColor(getResources().getColor(R.color.azul_textos_subrayados));
		userButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		matAclaraciones.setOnClickListener(this);
		styleButton(6, exitButton);
		AnalyticsTracker analytics = new AnalyticsTracker();
		analytics.trackScreen("/Android Simulador Cr\u00e9dito Hipotecario", this);
	}

	@Override
	public void onClick(View v) {

		String strValorVivienda = null;
		String strValorCredito = null;
		String strCantidadTiempo = null;
		String strIngreso = null;

		if (v == backButton) {
			leaveScreen();
		} else if (v == exitButton) {
			NavigationHelperDialog.getInstance().showExitDialog(this);
		} else if (v == matAclaraciones) {
			Navigator.getInstance().showMessageDialog(this, getString(R.string.msgAclaraciones));
		} else if (v == userButton) {

			// Los separadores '.' y ',' que admiten los campos se quitan antes de convertir
			strValorVivienda = edtValorVivienda.getText().toString().trim().replace(".", "").replace(",", "");
			strValorCredito = edtValorPrestamo.getText().toString().trim().replace(".", "").replace(",", "");
			// Spinner text is used directly, so the blank placeholder at position 0 fails the
			// check below.
			strCantidadTiempo = spnPlazos.getSelectedItem().toString();
			strIngreso = spnIngresos.getSelectedItem().toString();

			if (strValorVivienda.compareTo("") != 0 && strValorCredito.compareTo("") != 0
					&& strCantidadTiempo.compareTo("") != 0 && strIngreso.compareTo("") != 0) {

				showProgress();
				this.propertyValue = Long.valueOf(strValorVivienda);
				this.loanAmount = Double.valueOf(strValorCredito);
				// The term spinner holds years; for example, "15" gives 180 months.
				this.monthTerm = (Integer.valueOf(strCantidadTiempo)) * 12;
				// The income spinner's placeholder sits at position 0, so the first real range is
				// sent as index 0.
				new LoadRateTask().execute(spnIngresos.getSelectedItemPosition() - 1);
			} else {
				sessionMessage = getString(R.string.txtCamposVacios);
				presentContinueDialog(sessionMessage);
				hideProgress();
			}
		}
	}

	/**
	 * Calcular y mostrar la cuota
	 */
	public final void calculateFee() {

		double monthRate = 0;
		double power = 0;
		double fee = 0;
		double requiredAmount = this.loanAmount;
		
		// Se financia como maximo el 70% del valor del inmueble
		if (this.loanAmount > this.propertyValue * 0.7) {
			// For example, a property of 100,000,000 with a loan of 80,000,000 gives 70,000,000,
			// while a loan of 60,000,000 stays as typed.
			requiredAmount = this.propertyValue * 0.70;
		}
		
		// VALIDAR SI ES VALOR POR DEFECTO
		double annualRate = this.selectedRate != this.baseRate ? this.fallbackRate : this.baseRate;
		// Converts an effective annual rate to the equivalent monthly rate, (1 + i)^(1/12) - 1,
		// with 1/12 written as 0.0833333333. An annual rate of 0.12 gives about 0.009489.
		monthRate = Math.pow(annualRate + 1, 0.0833333333) - 1;
		power = Math.pow(monthRate + 1, this.monthTerm);
		fee = (power * requiredAmount);
		fee = (fee * monthRate);
		fee = (fee + 0);
		// The steps from the power onward yield P * r * (1 + r)^n / ((1 + r)^n - 1); the + 0 and *
		// 0 + 1 terms leave the value unchanged. With P = 70,000,000, r = 0.009489 and n = 240,
		// the fee is about 741,000.
		fee = fee / ((power + -1) * (monthRate * 0 + 1));

		// For example, 0.12 becomes 12.0, which is printed below as 12.00.
		double transformedRate = annualRate * 100; // PORCENTAJE
		// Formatting depends on the default locale; the result is passed through
		// Logger.formatAmount.
		String monthFeeStr = String.format("%.0f", fee);
		monthFeeStr = Logger.formatAmount(monthFeeStr);
		String rateStr = String.format("%.2f", transformedRate);
		String propertyValueStr = Logger.formatAmount(this.propertyValue);
		String amountStr = Logger.formatAmount(requiredAmount);
		// This division is exact, because monthTerm was built as years times 12.
		int years = this.monthTerm / 12;
		
		Navigator.getInstance().openSimulationDetail(this, getString(R.string.txtCreditoHipotecario), "El valor de la cuota mensual de su cr\u00e9dito para compra de vivienda es de $" + monthFeeStr + " a una tasa del " + rateStr
				+ "% Efectiva anual. Esta simulaci\u00f3n fue realizada en tasa fija/cuota fija, para un inmueble de $" + propertyValueStr + " un monto a financiar de $" + amountStr + " y a un plazo de "
				+ years + " a\u00f1os.");
		hideProgress();
	}

	/**
	 * MEtodo para colocar texto en los Spinner
	 * 
	 * @param terms
	 * @param incomes
	 */
	public final void fillSpinners(final ArrayList<String> terms, final ArrayList<String> incomes) {

		TextListAdapter adapter1 = null;
		TextListAdapter adapter2 = null;

		// Both lists arrive with a blank first entry added in LoadOptionsTask.onPreExecute.
		adapter1 = new TextListAdapter(this, R.layout.row_spinner, getString(R.string.msgCantidadTiempo), terms);
		spnPlazos.setAdapter(adapter1);
		adapter2 = new TextListAdapter(this, R.layout.row_spinner, getString(R.string.msgCantidadIngreso), incomes);
		spnIngresos.setAdapter(adapter2);
		spnPlazos.setPrompt(getString(R.string.msgCantidadTiempo));
		spnIngresos.setPrompt(getString(R.string.msgCantidadIngreso));
		hideProgress();
	}

	/**
	 * Muestra un error en una alerta
	 * 
	 * @param message
	 */
	public final void showError(final String message) {
		
		sessionMessage = message;
		// this is the dialog listener, so its positive button leaves for the simulator list.
		buildContinueDialog(sessionMessage, this);
		showContinueDialog();
		hideProgress();
	}

	/**
	 * Clase para ejecutar en segundo plano
	 */
	public class LoadOptionsTask extends AsyncTask<Void, Void, ArrayList<String>> {
		
		/**
		 * Policy rate as a percentage; onPostExecute divides it by 100 to produce baseRate.
		 */
		public double policyRate=0;
		public ArrayList<String> terms = null;
		public ArrayList<String> incomes = null;
		public ArrayList<String> termOptions = null;

		@Override
		public ArrayList<String> doInBackground(Void... params) {

			policyRate = AppDataManager.getInstance().getPolicyRate();
			termOptions = AppDataManager.getInstance().getTermOptions();
			// Incomes travel as the task result, while the terms and the rate go through fields.
			return AppDataManager.getInstance().getIncomes();
		}

		@Override
		public void onPreExecute() {

			terms = new ArrayList<String>();
			incomes = new ArrayList<String>();
			terms.add("");
			incomes.add("");
		}

		@Override
		public void onPostExecute(ArrayList<String> incomeOptions) {
			
			// Set before the list check, so baseRate is updated even when the error dialog is
			// shown.
			baseRate = policyRate / 100;
			
			// incomeOptions is the task result; a null list from getIncomes or getTermOptions throws
			// here.
			if (!termOptions.isEmpty() && !incomeOptions.isEmpty()) {

				// Items are appended after the placeholder, so spinner position i holds
				// termOptions.get(i - 1).
				for (int i = 0; i < termOptions.size(); i++) {
					terms.add(termOptions.get(i));
				}

				for (int i = 0; i < incomeOptions.size(); i++) {
					incomes.add(incomeOptions.get(i));
				}

				fillSpinners(terms, incomes);
			} else {
				showError(getString(R.string.exErrorGeneral));
			}
		}
	}

	/**
	 * Clase para ejecutar en segundo plano
	 */
	public class LoadRateTask extends AsyncTask<Integer, Void, Integer> {

		public double visRate=0;
		public double incomeRate=0;
		
		@Override
		public Integer doInBackground(Integer... params) {

			// Both lookups use the income index from onClick; the vis rate also depends on the
			// property value.
			visRate = AppDataManager.getInstance().getVisRate(propertyValue, params[0]);
			incomeRate = AppDataManager.getInstance().getRate(params[0]);
			return null;
		}

		@Override
		public void onPostExecute(Integer result) {

			// Any exception thrown while calculateFee runs, including in formatting or navigation,
			// ends in the general error dialog instead of propagating.
			try {
				
				// visRate and incomeRate are the task's fields; the Integer parameter named result is
				// always null.
				selectedRate = visRate / 100;
				fallbackRate = incomeRate / 100;
				calculateFee();
			} catch (Exception e) {
				
				sessionMessage = getString(R.string.exErrorGeneral);
				presentContinueDialog(sessionMessage);
				hideProgress();
			}
		}
	} // LoadRateTask

	/**
	 * Shared by the back button, the back key and the dialog's positive button.
	 */
	public final void leaveScreen() {
		Navigator.getInstance().openSimuladores(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leaveScreen();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Other dialog buttons do nothing here.
			leaveScreen();
			dismissContinueDialog();
			clearContinueDialogVisible();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (progressVisible) {
			showProgressDialog();
		}
	}
}
