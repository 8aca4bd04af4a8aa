/*
 * Builds the "more" list from the arrayMas resource and routes each tapped row, matched by its
 * title, to a web page, the rating flow, an in-screen share panel or another screen through
 * Navigator. onCreate sets the screen code, binds the views and fills the list. The share panel
 * and the list take turns: opening the panel disables the list, and hideShareMenu, reached from
 * Cancel or Back, enables it again. ratingOpened and BaseActivity's leftApp flag tie onPause and
 * onResume to notifyLeavingApp and handleReturnToApp.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.MenuListAdapter;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;
import unnamed.TipItem;

/**
 * The "more" menu: economic info, rate the app, a share panel, the legal terms page, products,
 * simulators, social networks and the economic-information tabs.
 */
public class MasActivity extends BaseActivity implements OnItemClickListener{

	public ListView lisImagenTexto;

	/**
	 * Row titles from arrayMas. onItemClick finds a row's action by comparing its title with these
	 * entries in index order, so two equal titles always take the first one's action.
	 */
	public String[] opcMas;

	public RelativeLayout containerButtonShared;
	public RelativeLayout containerRedes;

	public Button btnFacebook;
	public Button btnTwitter;
	public Button btnWhatsApp;
	public Button btnEmail;
	public Button btnSms;
	public Button btnCancelar;
	    
    /**
     * Set when the rating row is chosen and cleared only when the share row is chosen. After a
     * rating, every later onPause of this activity calls notifyLeavingApp until the share row is
     * picked.
     */
    public boolean ratingOpened;

	/**
	 * Undoes the share-row step in onItemClick: it hides the panel, runs the slide animation with
	 * argument 2 where showing uses 1, and enables the list that showing disabled.
	 */
	public final void hideShareMenu()
	{
		containerRedes.setVisibility(View.GONE);
		containerRedes.startAnimation(AppDataManager.getInstance().createSlideAnimation(2, MasActivity.this));
		lisImagenTexto.setEnabled(true);
	}

	/**
	 * Leaving this screen goes through the exit dialog rather than straight back.
	 */
	public final void closeScreen()
	{
		NavigationHelperDialog.getInstance().showExitDialog(MasActivity.this);
	}

	public final void bindViews()
	{
		lisImagenTexto = (ListView)findViewById(R.id.listviewData);
		exitButton = (Button)findViewById(R.id.btnSalir);
		backButton = (Button)findViewById(R.id.btnBack);
		containerButtonShared = (RelativeLayout)findViewById(R.id.socialNetworks);
		containerRedes = (RelativeLayout)findViewById(R.id.containerRedes);
		btnFacebook = (Button)findViewById(R.id.btnFacebook);
		btnTwitter = (Button)findViewById(R.id.btnTwitter);
		btnWhatsApp = (Button)findViewById(R.id.btnWhatsApp);
		btnEmail = (Button)findViewById(R.id.btnEmail);
		btnSms = (Button)findViewById(R.id.btnSms);
		btnCancelar = (Button)findViewById(R.id.btnCancelar);		
		ImageView logoImage = (ImageView)findViewById(R.id.logo);
		TextView textSubtitle = (TextView)findViewById(R.id.textview_subtitulo);
		// The share panel starts hidden. The exit button is hidden too, so the exit dialog is
		// reached through the back button, which onClick sends to closeScreen.
		containerRedes.setVisibility(View.GONE);
		exitButton.setVisibility(View.GONE);

		backButton.setOnClickListener(this);
		lisImagenTexto.setOnItemClickListener(this);
		btnFacebook.setOnClickListener(this);
		btnTwitter.setOnClickListener(this);
		btnWhatsApp.setOnClickListener(this);
		btnEmail.setOnClickListener(this);
		btnSms.setOnClickListener(this);
		btnCancelar.setOnClickListener(this);		
		// Drawable alpha runs from 0 to 255, so 170 draws the panel background at about two-thirds
		// opacity.
		containerButtonShared.getBackground().setAlpha(170);

		textSubtitle.setTypeface(BaseActivity.regularFont);
		textSubtitle.setText(getString(R.string.txtMas));
		logoImage.setImageResource(R.drawable.logo_bc);
	  	// A new tracker is made for this single call, and a screen view is recorded each time
	  	// bindViews runs, which onCreate does once per instance.
	  	new AnalyticsTracker().trackScreen("/Android Lista Mas", MasActivity.this);

	}

	public final void populateMenu()
	{
		opcMas = getResources().getStringArray(R.array.arrayMas);
		ArrayList<TipItem> data = new ArrayList<TipItem>();
		ArrayList<Integer> orderImages = new ArrayList<Integer>();
		
		// The image order must match the order of arrayMas; an array entry without its image would
		// make orderImages.get throw.
		orderImages.add(R.drawable.btn_informacioneconomica);
		orderImages.add(R.drawable.btn_calificanos);
		orderImages.add(R.drawable.btn_compartir);
		orderImages.add(R.drawable.btn_terminos);
		orderImages.add(R.drawable.btn_link);
		orderImages.add(R.drawable.btn_link);
		orderImages.add(R.drawable.btn_link);
		orderImages.add(R.drawable.btn_informacioneconomica);


		// Row i gets image i. With eight entries, row 0 gets btn_informacioneconomica and rows 4
		// to 6 get btn_link.
		for(int i = 0; i < opcMas.length;i++)
			data.add(new TipItem(opcMas[i],"",orderImages.get(i),""));

		MenuListAdapter adapterMas = new MenuListAdapter(this,R.layout.row_mas,data);
		lisImagenTexto.setAdapter(adapterMas);
	}

	/**
	 * Facebook, Twitter and WhatsApp call notifyLeavingApp before sharing and send the message
	 * plus the store link, joined by a space for Facebook and by a newline otherwise. Email and
	 * SMS send only the message and do not call notifyLeavingApp.
	 */
	@Override
	public void onClick(View v) {
		if(v==backButton)
		{
			closeScreen();
		}
		else if(v==btnFacebook)
		{
			notifyLeavingApp();    		
    		Navigator.getInstance().shareToFacebook(MasActivity.this, getString(R.string.msgRecomiendo) + " " + getString(R.string.appStoreBancolombia));
		}
		else if(v==btnTwitter)
		{
			notifyLeavingApp();
    		Navigator.getInstance().shareToTwitter(MasActivity.this, getString(R.string.msgRecomiendo) + "\n" + getString(R.string.appStoreBancolombia));
		}
		else if(v==btnWhatsApp)
		{
			notifyLeavingApp();    		
    		Navigator.getInstance().shareToWhatsapp(MasActivity.this, getString(R.string.msgRecomiendo) + "\n" + getString(R.string.appStoreBancolombia));
		}
		else if(v==btnEmail)
		{      		   		
    		Navigator.getInstance().shareByEmail(MasActivity.this, getString(R.string.msgRecomiendo));
		}
		else if(v==btnSms)
		{      		   		
    		Navigator.getInstance().sendSms(MasActivity.this, getString(R.string.msgRecomiendo));
		}
		else if(v==btnCancelar)
		{				
			hideShareMenu();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.homelayout);
		Navigator.getInstance().setCurrent(7);

		bindViews();
		populateMenu();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		TipItem selectedItem = (TipItem)lisImagenTexto.getItemAtPosition(position);

		// compareTo returning 0 means exact equality, so a row's action follows the index of its
		// title in arrayMas.
		if(selectedItem.title.compareTo(opcMas[0])==0){

        	// Some rows set the shared screen code before opening their target, while rows 5, 6
        	// and 7 open theirs without changing it.
        	Navigator.getInstance().setCurrent(21);
        	Navigator.getInstance().openWebDetail(MasActivity.this, getString(R.string.webInfoEconomica), getString(R.string.titleInfoEconomica));

		}else if(selectedItem.title.compareTo(opcMas[1])==0){

    		// ratingOpened makes onPause flag leaving the app again while the rating screen is
    		// open.
    		ratingOpened = true;
			notifyLeavingApp();
			Navigator.getInstance().rateApp(MasActivity.this);
			
		}else if(selectedItem.title.compareTo(opcMas[2])==0){

			// The list is disabled so its rows cannot be tapped while the panel covers it.
			containerRedes.setVisibility(View.VISIBLE);
			containerRedes.startAnimation(AppDataManager.getInstance().createSlideAnimation(1, MasActivity.this));
			lisImagenTexto.setEnabled(false);
			
			ratingOpened = false;
			
		}else if(selectedItem.title.compareTo(opcMas[3])==0){
        	
        	Navigator.getInstance().setCurrent(54);
        	Navigator.getInstance().openViewUri(MasActivity.this, Uri.parse("https://www.bank.example/personas/documentos-legales/proteccion-datos/entidad"));
        }else if(selectedItem.title.compareTo(opcMas[4])==0){

        	Navigator.getInstance().setCurrent(27);
        	Navigator.getInstance().openListInfo(MasActivity.this, getString(R.string.txtTitleProductos));

        }else if(selectedItem.title.compareTo(opcMas[5])==0){

        	Navigator.getInstance().openSimuladores(MasActivity.this);

        }else if(selectedItem.title.compareTo(opcMas[6])==0){

        	Navigator.getInstance().openRedesSociales(MasActivity.this);

        }else if(selectedItem.title.compareTo(opcMas[7])==0){

        	Navigator.getInstance().openInfoEconomica(MasActivity.this);
        }
	}

	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back first closes an open share panel and shows the exit dialog only when the panel
			// is already gone. In both cases the event still goes on to super.onKeyDown.
			if(containerRedes.getVisibility()!=View.GONE)
				hideShareMenu();
			else
				closeScreen();
		}
		
		return super.onKeyDown(keyCode , event);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(ratingOpened)
			notifyLeavingApp();
	}

	@Override
	public void onResume() {
		super.onResume();

		// leftApp is a static BaseActivity field, so a departure flagged by any activity is
		// handled here on the next resume.
		if(BaseActivity.leftApp == true)
			handleReturnToApp();
	}

	@Override
	public void onStop() {
		super.onStop();

		handleStop();
	}

}
