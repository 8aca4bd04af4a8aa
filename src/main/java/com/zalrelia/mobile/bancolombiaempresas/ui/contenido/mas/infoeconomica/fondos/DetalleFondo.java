/*
 * Shows the details of one fund whose code and name arrive as the intent extras "codigo" and
 * "fondo". The name appears at once, while a background task asks the data manager for the detail
 * array by code. Back on the UI thread, the first element's fields fill the labels and the
 * progress indicator is hidden. A thrown lookup, a null or wrongly typed result, or an empty array
 * each ends in the continue dialog, whose positive button leaves through goBack.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.fondos;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.FondoInfo;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;

public class DetalleFondo extends BaseActivity{

	/**
	 * Set only by showFondo, before any label is filled, so onPostExecute can use it as the sign
	 * that a result arrived.
	 */
	public FondoInfo[] fondos;
	public TextView nombreFondo,descripcion,plazo,adiciones,comision,retiros,montoMinimo,saldoMinimo,valorPesos,valorUnidad, fechaCierre;
	public TextView porcentaje1, porcentaje2, porcentaje3, porcentaje4, nota;
	public String codigo;
	public String nombre;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detallefondos);
		Navigator.getInstance().setCurrent(31);
		// Progress is shown before initViews starts the detail task, so either the task's success
		// path or its error path hides it.
		showProgress();
		initViews();		
	}	
	
	public final void initViews(){		
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);		
				
		nombreFondo = (TextView) findViewById(R.id.lblNombreFondo);		
		descripcion = (TextView) findViewById(R.id.lblDescripcion);		
		plazo = (TextView) findViewById(R.id.txtPlazoV);		
		adiciones = (TextView) findViewById(R.id.txtAdicionesV);		
		comision = (TextView) findViewById(R.id.txtComisionV);		
		retiros = (TextView) findViewById(R.id.txtRetirosV);		
		montoMinimo = (TextView) findViewById(R.id.txtMontoMinimoV);		
		saldoMinimo = (TextView) findViewById(R.id.txtSaldoMinimoV);		
		valorPesos = (TextView) findViewById(R.id.txtValorPesosV);		
		valorUnidad = (TextView) findViewById(R.id.txtValorUnidadV);
		fechaCierre =  (TextView) findViewById(R.id.txtFechaCierraV);
		porcentaje1 = (TextView) findViewById(R.id.txtPor1);
		porcentaje2 = (TextView) findViewById(R.id.txtPor2);
		porcentaje3 = (TextView) findViewById(R.id.txtPor3);
		porcentaje4 = (TextView) findViewById(R.id.txtPor4);
		nota = (TextView)findViewById(R.id.lblNota);
		TextView titulo = (TextView) findViewById(R.id.textview_subtitulo);
		
		nombreFondo.setTypeface(boldFont);		
		descripcion.setTypeface(regularFont);		
		plazo.setTypeface(regularFont);		
		adiciones.setTypeface(regularFont);		
		comision.setTypeface(regularFont);		
		retiros.setTypeface(regularFont);		
		montoMinimo.setTypeface(regularFont);		
		saldoMinimo.setTypeface(regularFont);		
		valorPesos.setTypeface(regularFont);		
		valorUnidad.setTypeface(regularFont);
		fechaCierre.setTypeface(regularFont);
		porcentaje1.setTypeface(regularFont);
		porcentaje2.setTypeface(regularFont);
		porcentaje3.setTypeface(regularFont);
		porcentaje4.setTypeface(regularFont);
		nota.setTypeface(regularFont);
		titulo.setTypeface(regularFont);
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);		
		styleButton(6, exitButton); // Tint Salir
		
		// getStringExtra returns null when an extra is missing, and the null code is still passed
		// to the task.
		codigo = getIntent().getStringExtra("codigo");
		nombre = getIntent().getStringExtra("fondo");
		nombreFondo.setText(nombre);
		titulo.setText(R.string.txtFondos);
		new FondoDetailTask().execute(codigo);	
		
		new AnalyticsTracker().trackScreen("/Android Detalle Fondos", this);
	}
	
	public void onClick(View v) {
		if (v ==  backButton)
			goBack();
		else if(v == exitButton)
			NavigationHelperDialog.getInstance().showExitDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key goes through goBack like the back button, and the event is still handed to
		// the superclass afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return super.onKeyDown(keyCode, event);
	}
	
	public final void goBack(){
		Navigator.getInstance().closeActivity(this);
	}
	
	public class FondoDetailTask extends AsyncTask<Object, Object, Object> {
		
		public Object doInBackground(Object... params) {
			FondoInfo[] fondo = null;			
			try {				
				// Any failure in the lookup
				// becomes a null result and is reported as an error on the UI thread.
				fondo = AppDataManager.getInstance().getFondoDetail((String)params[0]);				
			} catch(Exception e) { return null; }
			
			return fondo;
		}
		
		public void onPostExecute(Object resultObject) {
			if (resultObject != null){ 
				try {
					// The cast sits inside the try, so a result of another type turns into the
					// error dialog.
					FondoInfo[] fondo = (FondoInfo[]) resultObject;
					showFondo(fondo);
				} catch (Exception e) {
					showError(getString(R.string.exErrorGeneral)); 
				}
			}
			
			// fondos stays null when the lookup returned null or threw, and that case shows the
			// error dialog.
			if (fondos == null)
				showError(getString(R.string.exErrorGeneral));
		}
	}
	
	public void showFondo(FondoInfo[] fondo){
		try{
			// Storing the array first marks the load as arrived even if reading the fields below
			// fails; that failure is reported by this method's own catch.
			fondos = fondo;
			
			// Only the first element is shown; an empty array throws here and lands in the catch
			// below.
			descripcion.setText(fondo[0].getDescripcion());
			plazo.setText(fondos[0].getPlazo());
			adiciones.setText(fondos[0].getAdiciones());
			comision.setText(fondos[0].getComision());
			retiros.setText(fondos[0].getRetiros());
			montoMinimo.setText(fondos[0].getMontoMinimo());
			saldoMinimo.setText(fondos[0].getSaldoMinimo());
			valorPesos.setText(fondos[0].getValorPesos());
			valorUnidad.setText(fondos[0].getValorUnidad());
			porcentaje1.setText(fondos[0].getPorcentaje1());
			porcentaje2.setText(fondos[0].getPorcentaje2());
			porcentaje3.setText(fondos[0].getPorcentaje3());
			porcentaje4.setText(fondos[0].getPorcentaje4());
			nota.setText(fondos[0].getNota());
			fechaCierre.setText(fondos[0].getFechaCierre());
			// Progress is hidden only after every label is set.
			hideProgress();					
			
		}catch(Exception e) { showError(getString(R.string.exErrorGeneral)); }
	}
	
	/**
	 * Stores the message before showing the dialog, then hides the progress
	 * indicator.
	 */
	public final void showError(String message) { 
		sessionMessage = message;
		buildContinueDialog(message,this); 
		showContinueDialog();
		hideProgress();
	}
	
	/**
	 * Dismissing the error with the positive button closes this screen before clearing the error
	 * and dismissing it.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			goBack();
			clearContinueDialogVisible();
			dismissContinueDialog();
		}
	}
}
