/*
 * Displays the result of a loan simulation. The subtitle and body come from the launching intent's
 * "title" and "msg" extras and are kept in static fields; the header is a fixed simulator title.
 * The back button and the hardware back key both go through goBack, which reopens the consumer or
 * the mortgage simulator depending on Navigator's previous screen id. The other buttons open the
 * exit dialog, the request screen, or the chat address from resources.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;

/**
 * Activity para mostrar el detalle de la cuota de un Simulador
 */
public class DetalleSimulacion extends BaseActivity {

	public TextView textviewMsg = null;
	public TextView textviewTitle = null;
	public ImageButton imbSolicitar = null;
	public ImageButton imbChat = null;
	
	/**
	 * These are static, so the last title and message outlive this activity instance. When an
	 * intent arrives with either extra empty, the text stored by an earlier opening is shown
	 * again.
	 */
	public static String title;
	public static String message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credito_consumo);
		// This screen registers as 3 with Navigator. SimuladorHipotecario registers as 25 and
		// SimuladorConsumo as 26, and goBack relies on those ids.
		Navigator.getInstance().setCurrent(3);
		initViews();
	}

	public void initViews() {

		exitButton = (Button) findViewById(R.id.btnSalir);
		backButton = (Button) findViewById(R.id.btnBack);
		textviewMsg = (TextView) findViewById(R.id.textviewMsg);
		textviewTitle = (TextView) findViewById(R.id.textviewTitle);
		imbSolicitar = (ImageButton) findViewById(R.id.imbSolicitar);
		imbChat = (ImageButton) findViewById(R.id.imbChat);
		TextView textviewSubtitulo = (TextView) findViewById(R.id.textview_subtitulo);
		
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		imbSolicitar.setOnClickListener(this);
		imbChat.setOnClickListener(this);

		Bundle dataSet = getIntent().getExtras();
		// compareTo("") != 0 is true for any non-empty string, so each flag means the extra
		// carries text.
		boolean isTitle = dataSet.getString("title").compareTo("") != 0;
		boolean isMessage = dataSet.getString("msg").compareTo("") != 0;
		
		// Solo se reemplaza el contenido guardado si llegan titulo y mensaje
		if (isTitle && isMessage) {
			title = dataSet.getString("title");
			message = dataSet.getString("msg");
		}
		
		textviewSubtitulo.setText(title);
		textviewMsg.setText(message);
		textviewTitle.setText(getString(R.string.txtSimuladorCredito));
		
		textviewSubtitulo.setTypeface(regularFont);
		textviewMsg.setTypeface(regularFont);
		textviewTitle.setTypeface(regularFont);
		
		styleButton(6, exitButton);
		AnalyticsTracker analytics = new AnalyticsTracker();
		analytics.trackScreen("/Android Detalle Simulador", this);
	}

	/**
	 * Regresa al simulador desde el que se abrio el detalle
	 */
	public void goBack() {

		// 25: simulador de credito hipotecario
		if (Navigator.getInstance().getPrevious() != 25) {
			// Any previous id other than 25, including 26 from SimuladorConsumo, lands on the
			// consumer simulator, which is opened with 0.
			Navigator.getInstance().openSimuladorConsumo(this, 0);
		} else {
			Navigator.getInstance().openSimuladorHipotecario(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			goBack();
		} else if (v == exitButton) {
			NavigationHelperDialog.getInstance().showExitDialog(this); // Mostrar dialogo de navegacion
		} else if (v == imbSolicitar) {
			Navigator.getInstance().openSolicitud(this);
		} else if (v == imbChat) {
			Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChat)));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		// goBack has already navigated by this point; the key event still passes to the
		// superclass, and its result is returned.
		return super.onKeyDown(keyCode, event);
	}
}
