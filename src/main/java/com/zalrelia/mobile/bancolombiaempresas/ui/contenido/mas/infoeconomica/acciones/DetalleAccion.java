/*
 * Shows the detail of one stock. The code and name come from the AccionInfo in the "info" extra
 * and appear at once, and AccionDetailTask fetches the remaining fields through AppDataManager off
 * the main thread. onCreate sets the layout, shows progress and calls initViews, which looks up
 * the views, sets their fonts and listeners, and starts the task. When the task returns,
 * showAccion fills the fields and hides progress, or showError opens the continue dialog, whose
 * positive button closes the screen. initViews must run after setContentView, because every
 * findViewById reads that layout.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.acciones;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AccionInfo;
import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;

/**
 * Detalle de una accion, abierto con el extra "info" (AccionInfo): nemotecnico y emisor, y los
 * datos del detalle que carga la consulta en segundo plano.
 */
public class DetalleAccion extends BaseActivity {

	/**
	 * The list item passed in through the Intent, read once in initViews.
	 */
	public AccionInfo accion;
	/**
	 * The first record returned by the detail query, set only by showAccion.
	 */
	public AccionInfo detalle;
	public TextView nombreAccion, emisor, hora, cantidad, precio, variacion, marcaPrecio, valor,
			precioMinimo, precioMaximo, fecha;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalleaccion);
		Navigator.getInstance().setCurrent(23);
		// Progress stays up until showAccion or showError hides it, after the task ends.
		showProgress();
		initViews();
	}

	public final void initViews() {
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);

		nombreAccion = (TextView) findViewById(R.id.lblNombreAccion);
		emisor = (TextView) findViewById(R.id.lblEmisor);
		hora = (TextView) findViewById(R.id.txtHoraV);
		cantidad = (TextView) findViewById(R.id.txtCantidadV);
		precio = (TextView) findViewById(R.id.txtPrecioV);
		variacion = (TextView) findViewById(R.id.txtVariacionV);
		marcaPrecio = (TextView) findViewById(R.id.txtMarcaPrecioV);
		valor = (TextView) findViewById(R.id.txtValorV);
		precioMinimo = (TextView) findViewById(R.id.txtPrecioMinV);
		precioMaximo = (TextView) findViewById(R.id.txtPrecioMaxV);
		fecha = (TextView) findViewById(R.id.txtFechaV);
		TextView titulo = (TextView) findViewById(R.id.textview_subtitulo);

		nombreAccion.setTypeface(boldFont);
		emisor.setTypeface(regularFont);
		hora.setTypeface(regularFont);
		cantidad.setTypeface(regularFont);
		precio.setTypeface(regularFont);
		variacion.setTypeface(regularFont);
		marcaPrecio.setTypeface(regularFont);
		valor.setTypeface(regularFont);
		precioMinimo.setTypeface(regularFont);
		precioMaximo.setTypeface(regularFont);
		fecha.setTypeface(regularFont);
		titulo.setTypeface(regularFont);
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		styleButton(6, exitButton);

		// Requires the "info" extra to be an AccionInfo, since its code and name are read right
		// away.
		accion = (AccionInfo) getIntent().getSerializableExtra("info");
		// El nemotecnico y el emisor vienen de la lista; el resto, de la consulta del detalle.
		nombreAccion.setText(accion.code);
		emisor.setText(accion.name);
		titulo.setText(R.string.txtAcciones);
		// The task receives the code and then the name, and doInBackground reads them as params[0]
		// and params[1], so this order must match.
		new AccionDetailTask().execute(accion.code, accion.name);

		new AnalyticsTracker().trackScreen("/Android Detalle Acciones", this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this activity as their listener, so they are told apart by identity.
		if (v == backButton)
			goBack();
		else if (v == exitButton)
			NavigationHelperDialog.getInstance().showExitDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen through the navigator, and the event still goes on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return super.onKeyDown(keyCode, event);
	}

	public final void goBack() {
		Navigator.getInstance().closeActivity(this);
	}

	/**
	 * The query runs in doInBackground. Its list comes back in onPostExecute on the main thread,
	 * which is where the views are touched.
	 */
	public class AccionDetailTask extends AsyncTask<String, Void, ArrayList<AccionInfo>> {

		@Override
		public ArrayList<AccionInfo> doInBackground(String... params) {
			return AppDataManager.getInstance().getAccionDetail(params[0], params[1]);
		}

		@Override
		public void onPostExecute(ArrayList<AccionInfo> result) {
			// Como en el detalle de fondos, se muestra el primer registro; sin registros, el error.
			if (!result.isEmpty())
				showAccion(result.get(0));
			else
				showError(getString(R.string.exErrorGeneral));
		}
	}

	/**
	 * Keeps the record in detalle and copies its nine detail strings into the views. Progress is
	 * hidden last, so it goes away only after every field is set.
	 */
	public final void showAccion(AccionInfo info) {
		detalle = info;
		hora.setText(info.time);
		cantidad.setText(info.quantity);
		precio.setText(info.price);
		variacion.setText(info.variation);
		marcaPrecio.setText(info.priceMark);
		valor.setText(info.value);
		precioMinimo.setText(info.minPrice);
		precioMaximo.setText(info.maxPrice);
		fecha.setText(info.recordDate);
		hideProgress();
	}

	/**
	 * The dialog is built with this activity as its listener, so onClick(DialogInterface, int)
	 * handles its buttons. Progress is hidden after the dialog shows.
	 */
	public final void showError(String message) {
		sessionMessage = message;
		buildContinueDialog(message, this);
		showContinueDialog();
		hideProgress();
	}

	/**
	 * Con el boton positivo del error se cierra el detalle.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button acts: it closes the screen, then clears the dialog's visible
		// flag and dismisses it. Any other button leaves the dialog as it is.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			goBack();
			clearContinueDialogVisible();
			dismissContinueDialog();
		}
	}
}
