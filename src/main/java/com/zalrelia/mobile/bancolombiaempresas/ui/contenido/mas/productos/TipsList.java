/*
 * Shows a numbered list of tip strings passed in through the launching intent. onCreate inflates
 * the layout, then initViews reads the "title" and "info" extras, wires the buttons and reports an
 * analytics screen. setupAdapter then turns the info array into list records, so it must run after
 * initViews has filled info. Back, whether from the button or the key, returns to one of two list
 * screens depending on the navigator's current value.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.productos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;
import unnamed.TipArrayAdapter;
import unnamed.TipItem;

/**
 * Clase para las listas de Tips
 */
public class TipsList extends BaseActivity {

	/**
	 * Subtitle text from the "title" extra; initViews compares it against the tip title resources
	 * to pick the analytics screen, so it must be set before that comparison runs.
	 */
	public String title;
	public String[] info;
	public ListView listView;
	
	/**
	 * Picks the return screen from the navigator's current value: 53 reopens the list titled with
	 * the security tips string, and any other value first sets the current value to 27 and then
	 * opens the products list.
	 */
	public void goBack() {   	
		if(Navigator.getInstance().getCurrent() == 53)
			Navigator.getInstance().openListInfo(this, getString(R.string.titleTipsSeguridad));
		else {
			Navigator.getInstance().setCurrent(27);
			Navigator.getInstance().openListInfo(this, getString(R.string.txtTitleProductos));	
		}
	
	}
	
	/**
	 * Wraps each string in a TipItem numbered from 1, with empty second and fourth fields:
	 * {"a","b"} gives items numbered 1 and 2, and an empty array gives an empty result. It also
	 * overwrites the info field with the argument.
	 */
	public final BaseRecord[] buildItems(String[] info) {
		
		this.info = info;
		int count = this.info.length;
		BaseRecord items[] = new BaseRecord[count];	
		
		for (int i = 0; i < count; i++)
			items[i] = new TipItem(this.info[i], "", i + 1, "");
			
		return items;
	}

	public void initViews() {

		Bundle extras = this.getIntent().getExtras();
		// Without extras, title and info keep their previous values, which are null on a newly
		// created activity.
		if (extras != null) {
			title = extras.getString("title");
			info = extras.getStringArray("info");
		}

		listView = (ListView) findViewById(R.id.listviewData);
		exitButton = (Button) findViewById(R.id.btnSalir);
	    backButton = (Button) findViewById(R.id.btnBack);
		TextView txtSubtittle = (TextView) findViewById(R.id.textview_subtitulo);
		
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		
		txtSubtittle.setText(title);
		txtSubtittle.setTypeface(boldFont);

		this.styleButton(6, exitButton);
		
		AnalyticsTracker analyticsTracker = new AnalyticsTracker(); 
		
		// compareTo returning 0 means exact string equality; the first matching tip title picks
		// the screen name, and a title matching none of the seven tracks no screen.
		if (title.compareTo(getResources().getString(R.string.titleTipsCV)) == 0)	
			analyticsTracker.trackScreen("/Android Tips Vivienda", this);
		else if (title.compareTo(getResources().getString(R.string.titleTipsTC)) == 0)	
			analyticsTracker.trackScreen("/Android Tips Tarjetas", this);
		else if (title.compareTo(getResources().getString(R.string.titleTipsGenerales)) == 0)	
			analyticsTracker.trackScreen("/Android Tips Generales", this);
		else if (title.compareTo(getResources().getString(R.string.titleTipsCompras)) == 0)	
			analyticsTracker.trackScreen("/Android Tips Compras", this);
		else if (title.compareTo(getResources().getString(R.string.titleTipsSecureSites)) == 0)	
			analyticsTracker.trackScreen("/Android Tips Caracter\u00edsticas sitios seguros", this);
		else if (title.compareTo(getResources().getString(R.string.titleTipsCashiers)) == 0)	
			analyticsTracker.trackScreen("/Android Tips Cajeros Electr\u00f3nicos", this);
		else if (title.compareTo(getResources().getString(R.string.titleTipsPayments)) == 0)	
			analyticsTracker.trackScreen("/Android Tips Pagos en almacenes y restaurantes", this);
	}

	public void setupAdapter() {
		// row_home2 is the row layout the adapter uses for each TipItem.
		TipArrayAdapter vAdapter = new TipArrayAdapter(this, R.layout.row_home2,
				buildItems(info));
		listView.setAdapter(vAdapter);
	}

	@Override
	public void onClick(View paramView) {

		if (paramView == backButton)
			goBack();
		else if (paramView == exitButton)
			NavigationHelperDialog.getInstance().showExitDialog(this);
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.homelayout);
		
    	initViews();
    	setupAdapter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back navigates through goBack and then still passes the event on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		
		return super.onKeyDown(keyCode, event);
	}
	
}
