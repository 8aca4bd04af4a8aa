/*
 * Shows one news document passed in the launching intent: onCreate reads the Document extra, and
 * initViews fills the title, right subtitle and body from it and hides the image and left
 * subtitle. onClick routes the PDF, back and exit buttons. The back button and the back key both
 * go through goBack.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.Document;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;

public class DetalleNoticia extends BaseActivity{
	/**ELEMENTOS DE USER INTERFACE Y CONSTANTES*/
	public ImageView titleImage;
	public TextView titleText;
	public TextView subTitleLeft;
	public TextView subTitleRight;
	public TextView messageText;
	public ImageButton pdfButton;
	/**
	 * Document received under the "info" extra; it stays null if the intent carries no extras.
	 */
	public Document report;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_detalle_noticias);
		Navigator.getInstance().setCurrent(32);
		Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	// The extra is fetched untyped and then cast, so a value of any other type under
        	// "info" throws ClassCastException here.
        	report = (Document)extras.get("info");
        }
		// Must run after report is set, because initViews reads its title, subtitle and body.
		initViews();
	}
	
	/**Closes the news detail*/
	public final void goBack(){
		// Clears any progress indicator left by a PDF tap before the screen closes.
		hideProgress();
		Navigator.getInstance().closeActivity(this);
	}
	
	/**Inits all the user interface elements*/
	public final void initViews(){
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		pdfButton = (ImageButton) findViewById(R.id.imbPdf);
		titleImage = (ImageView) findViewById(R.id.imbTitle);
		titleText = (TextView) findViewById(R.id.txtTitle);
		subTitleLeft = (TextView) findViewById(R.id.txtSubTitleLeft);
		subTitleRight = (TextView) findViewById(R.id.txtSubTitleRight);
		messageText = (TextView) findViewById(R.id.txtMsg);
		// boldFont, regularFont, backButton and exitButton are not declared here, so they are
		// inherited from BaseActivity.
		titleText.setTypeface(boldFont);
		subTitleRight.setTypeface(boldFont);
		messageText.setTypeface(regularFont);
		titleText.setText(report.title);
		subTitleRight.setText(report.subtitle);
		messageText.setText(report.body);
		titleImage.setVisibility(View.GONE);
		subTitleLeft.setVisibility(View.GONE);
		// All three buttons share this activity as their listener; onClick tells them apart by
		// reference.
		pdfButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		styleButton(6, exitButton);
		AnalyticsTracker track = new AnalyticsTracker();
		track.trackScreen("/Android Detalle Noticias", this);
	}
	
	/**
	 * Implements the listener
	 */	
	@Override
	public void onClick(View v) {
		// Comparing references works because the fields hold the exact views found in initViews.
		if(v == pdfButton){
			showProgress();
			String location = report.location;
			Navigator.getInstance().openPdf(this, location);			
		}else if(v == backButton){
			goBack();
		}else if(v == exitButton){
			NavigationHelperDialog.getInstance().showExitDialog(this);
		}
	}
	
	/**
	 * Handles the back key
	 */	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs goBack first and is then still passed to the superclass; other keys go
		// straight to it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
		}		
		return super.onKeyDown(keyCode, event);
	}
}
