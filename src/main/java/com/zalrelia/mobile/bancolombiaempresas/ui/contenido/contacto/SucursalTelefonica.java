/*
 * Shows one list of contact rows chosen by a screen code held in Navigator, and dials or navigates
 * when a row is tapped. onCreate reads the subtitle from the launching intent. initViews then
 * binds the views and copies the code into branchType, and populateList loads the matching string
 * array into a MenuListAdapter. onItemClick and goBack branch on the same branchType, so one value
 * decides the list shown, the number dialed and the back target. Rows hold display titles only;
 * the number to dial comes from separate string resources matched against the row title.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.MenuListAdapter;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;
import unnamed.TipItem;

public class SucursalTelefonica extends BaseActivity implements OnItemClickListener{

	/**
	 * Subtitle from the intent extra "title". It stays null when there are no extras or no such
	 * key, and TextView then shows an empty subtitle.
	 */
	public String title;
	/**
	 * Copy of Navigator's current screen code, taken in initViews; every branch in populateList,
	 * onItemClick and goBack tests it. A code with no branch gets an empty list, and taps on its
	 * rows do nothing.
	 */
	public int branchType;

	public Button chatButton;
	public TextView messageLabel;
	public ListView listView;
	/**
	 * The resource array currently shown in the list. Its entries are row labels, not dialable
	 * numbers, and onItemClick never reads it.
	 */
	public String[] phoneNumbers;

	public AnalyticsTracker tracker;

	/**
	 * For code 50 the shared screen code is set to 42 before the list-info screen opens with the
	 * Visa Infinite title. Every other code, including unknown ones, opens the contact screen.
	 */
	public final void goBack()
	{
		if(branchType == 50)
		{
			Navigator.getInstance().setCurrent(42);
			Navigator.getInstance().openListInfo(SucursalTelefonica.this, getString(R.string.titleVisaInfinite));
		}else
		{
			Navigator.getInstance().openContact(SucursalTelefonica.this);
		}
	}

	/**
	 * backButton and exitButton are not declared in this class, so they come from BaseActivity.
	 * This class listens for their clicks and for row taps, while chatButton gets its listener
	 * only in populateList.
	 */
	public final void initViews()
	{

		messageLabel = (TextView)findViewById(R.id.lblMsg);
		listView = (ListView)findViewById(R.id.listData);
		chatButton = (Button)findViewById(R.id.btnChat);
		backButton = (Button)findViewById(R.id.btnBack);
		exitButton = (Button)findViewById(R.id.btnSalir);
		TextView textSubtitle = (TextView)findViewById(R.id.textview_subtitulo);

		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		styleButton(6,exitButton);

		messageLabel.setTypeface(BaseActivity.regularFont);
		textSubtitle.setTypeface(BaseActivity.regularFont);
		textSubtitle.setText(title);
		// branchType is read here, after the views are bound, and populateList and onItemClick rely
		// on it; populateList must run after this method.
		branchType = Navigator.getInstance().getCurrent();

		// The tracker is created here, so populateList must not run before this method or trackScreen
		// is called on null.
		tracker = new AnalyticsTracker();

	}

	/**
	 * Each branch loads one string array and builds TipItems with an empty second field. Code 41
	 * gives every row btn_link and no type text, and code 50 gives every row icon 0. Every branch
	 * except 50 reports a screen view. The adapter is set even when no branch matched, which
	 * leaves an empty list.
	 */
	public final void populateList()
	{
		ArrayList<BaseRecord> data = new ArrayList<BaseRecord>();

		// The last entry of each list is shown without the phone icon
		if(branchType == 40){

			messageLabel.setText(R.string.lblmsjSucursal);

			// Only code 40 registers the chat button's click listener; the other branches hide the
			// button. For an unmatched code it stays visible but gets no listener here.
			chatButton.setOnClickListener(this);
			phoneNumbers = getResources().getStringArray(R.array.ciudades_array);

			// The loop stops one short and the last element is added after it, so the array needs
			// at least one entry. An empty array makes phoneNumbers[length-1] use index -1 and
			// throws ArrayIndexOutOfBoundsException. With three entries, indices 0 and 1 are added
			// in the loop and index 2 is added alone.
			for(int i=0; i<phoneNumbers.length-1; i++)
				data.add(new TipItem(phoneNumbers[i],"",R.drawable.telefono,  getString(R.string.txtTypeTel)));

			data.add(new TipItem(phoneNumbers[phoneNumbers.length-1],"", 0, getString(R.string.txtTypeTel)));

			tracker.trackScreen("/Android Contacto Sucursal", SucursalTelefonica.this);

		}else if(branchType == 49){

			messageLabel.setText(R.string.lblmsjSucursal);

			phoneNumbers = getResources().getStringArray(R.array.arrayTelSufi);
			chatButton.setVisibility(View.GONE);

			for(int i=0; i<phoneNumbers.length-1; i++)
				data.add(new TipItem(phoneNumbers[i],"", R.drawable.telefono, getString(R.string.txtTypeTel)));

			data.add(new TipItem(phoneNumbers[phoneNumbers.length-1],"", 0, getString(R.string.txtTypeTel)));

			tracker.trackScreen("/Android Contacto Filiales Sufi", SucursalTelefonica.this);

		}else if(branchType == 41){

			messageLabel.setText(R.string.lblmsjSucursal);

			chatButton.setVisibility(View.GONE);
			messageLabel.setPadding(20, 30, 15, 0);
			phoneNumbers = getResources().getStringArray(R.array.filiales_array);

			for(int i=0; i<phoneNumbers.length-1; i++)
				data.add(new TipItem(phoneNumbers[i],"",R.drawable.btn_link, ""));

			data.add(new TipItem(phoneNumbers[phoneNumbers.length-1],"",R.drawable.btn_link, ""));

			tracker.trackScreen("/Android Contacto Filiales", SucursalTelefonica.this);

		}else if(branchType == 47){

			messageLabel.setText(R.string.lblmsjSucursal);

			phoneNumbers = getResources().getStringArray(R.array.arrayTelLeasing);
			chatButton.setVisibility(View.GONE);

			for(int i=0; i<phoneNumbers.length-1; i++)
				data.add(new TipItem(phoneNumbers[i],"", R.drawable.telefono, getString(R.string.txtTypeTel)));

			data.add(new TipItem(phoneNumbers[phoneNumbers.length-1],"", 0, getString(R.string.txtTypeTel)));

			tracker.trackScreen("/Android Contacto Filiales Leasing", SucursalTelefonica.this);

		}else if(branchType == 48){

			messageLabel.setText(R.string.lblmsjSucursal);

			phoneNumbers = getResources().getStringArray(R.array.arrayTelValores);
			chatButton.setVisibility(View.GONE);

			for(int i=0; i<phoneNumbers.length-1; i++)
				data.add(new TipItem(phoneNumbers[i],"", R.drawable.telefono, getString(R.string.txtTypeTel)));

			data.add(new TipItem(phoneNumbers[phoneNumbers.length-1],"", 0, getString(R.string.txtTypeTel)));

			tracker.trackScreen("/Android Contacto Filiales Valores", SucursalTelefonica.this);

		}else if(branchType == 52){

			messageLabel.setText(R.string.lblmsjSucursal);

			phoneNumbers = getResources().getStringArray(R.array.arrayTelFactoring);
			chatButton.setVisibility(View.GONE);

			for(int i=0; i<phoneNumbers.length-1; i++)
				data.add(new TipItem(phoneNumbers[i],"", R.drawable.telefono, getString(R.string.txtTypeTel)));

			data.add(new TipItem(phoneNumbers[phoneNumbers.length-1],"", 0, getString(R.string.txtTypeTel)));

			tracker.trackScreen("/Android Contacto Filiales Factoring", SucursalTelefonica.this);

		}else if(branchType == 50){

			messageLabel.setText(getString(R.string.lblmsjcontacto2));
			phoneNumbers = getResources().getStringArray(R.array.arrayTelConcierge);
			chatButton.setVisibility(View.GONE);

			// Unlike the other branches, this loop covers every entry, so an empty concierge array
			// just leaves the list empty.
			for(int i=0; i<phoneNumbers.length; i++){
				data.add(new TipItem(phoneNumbers[i],"", 0, getString(R.string.txtTypeTel)));
			}

		}

	   MenuListAdapter adapterSucursal = new MenuListAdapter(this,R.layout.row_contacto,data, 0, Typeface.BOLD);
	   listView.setAdapter(adapterSucursal);

	}

	/**
	 * Views are matched by reference to the fields bound in initViews. The chat branch records a
	 * screen view and opens the webChat resource as a URI; it can fire only for code 40, the one
	 * branch that registers the listener.
	 */
	@Override
	public void onClick(View v) {
		if(v == backButton)
		{
			goBack();

		}else if(v == exitButton)
		{
			NavigationHelperDialog.getInstance().showExitDialog(SucursalTelefonica.this);

		}else if(v == chatButton)
		{
			tracker.trackScreen("/Android Chat Contáctenos", SucursalTelefonica.this);
			Navigator.getInstance().openViewUri(SucursalTelefonica.this, Uri.parse(getString(R.string.webChat)));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_contacto);
		Bundle b = getIntent().getExtras();

		if(b!=null){
			title = b.getString("title");
		}

		// Order matters: initViews binds views and sets branchType and tracker, all of which
		// populateList uses.
		initViews();
		populateList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		  // populateList builds every row as a TipItem, so the cast of the adapter's object holds
		  // for rows from this screen.
		  TipItem selectedItem = (TipItem)listView.getItemAtPosition(position);
		  Uri uri = null;

		  // Each branch tests the row title by substring with indexOf, in a fixed order, and the
		  // first resource text found wins. A title that matches none leaves uri null, so nothing
		  // happens.
		  if(branchType == 41)
		  {
			  // Filiales rows reopen this same activity for a child list, setting the screen code
			  // first because the new instance reads it in initViews.
			  if(selectedItem.title.indexOf(getString(R.string.txtSufi)) != -1)
			  {
				  Navigator.getInstance().setCurrent(49);
				  // The Sufi child screen gets the txtAudioSufi title, while the other child
				  // screens join txtSucursalTelefonica and the product name with a space.
				  Navigator.getInstance().openSucursalTelefonica(SucursalTelefonica.this,getString(R.string.txtAudioSufi));

			  }else if(selectedItem.title.indexOf(getString(R.string.txtLeasing)) != -1)
			  {
				  Navigator.getInstance().setCurrent(47);
				  Navigator.getInstance().openSucursalTelefonica(SucursalTelefonica.this,getString(R.string.txtSucursalTelefonica) + " "+getString(R.string.txtLeasing));

			  }else if(selectedItem.title.indexOf(getString(R.string.txtValores)) != -1)
			  {
				  Navigator.getInstance().setCurrent(48);
				  Navigator.getInstance().openSucursalTelefonica(SucursalTelefonica.this,getString(R.string.txtSucursalTelefonica) + " "+getString(R.string.txtValores));

			  }else if(selectedItem.title.indexOf(getString(R.string.txtFactoring)) != -1)
			  {
				  Navigator.getInstance().setCurrent(52);
				  Navigator.getInstance().openSucursalTelefonica(SucursalTelefonica.this,getString(R.string.txtSucursalTelefonica) + " "+getString(R.string.txtFactoring));
			  }

		  }else if(branchType == 49){

			  // For example, a title that contains the txtMedellin text but not the txtBogota text
			  // skips the first test and gets telSufiMedellin.
			  if(selectedItem.title.indexOf(getString(R.string.txtBogota))!=-1)
				  uri = Uri.parse(getString(R.string.telSufiBogota));
			  else if(selectedItem.title.indexOf(getString(R.string.txtMedellin))!=-1)
				  uri = Uri.parse(getString(R.string.telSufiMedellin));
			  else if(selectedItem.title.indexOf(getString(R.string.txtCali))!=-1)
				  uri = Uri.parse(getString(R.string.telSufiCali));

			  // The null check stops dialNumber from being called for titles that match no city.
			  if(uri!=null)
				  Navigator.getInstance().dialNumber(SucursalTelefonica.this, uri);

		  }else if(branchType == 47){

			  if(selectedItem.title.indexOf(getString(R.string.txtBogota))!=-1)
				  uri = Uri.parse(getString(R.string.telLeasingBogota));
			  else if(selectedItem.title.indexOf(getString(R.string.txtMedellin))!=-1)
				  uri = Uri.parse(getString(R.string.telLeasingMedellin));
			  else if(selectedItem.title.indexOf(getString(R.string.txtCali))!=-1)
				  uri = Uri.parse(getString(R.string.telLeasingCali));
			  else if(selectedItem.title.indexOf(getString(R.string.txtBarranquilla))!=-1)
				  uri = Uri.parse(getString(R.string.telLeasingBarranquilla));

			  if(uri!=null)
				  Navigator.getInstance().dialNumber(SucursalTelefonica.this, uri);

		  }else if(branchType == 48){

			  if(selectedItem.title.indexOf(getString(R.string.txtBogota))!=-1)
				  uri = Uri.parse(getString(R.string.telValoresBogota));
			  else if(selectedItem.title.indexOf(getString(R.string.txtMedellin))!=-1)
				  uri = Uri.parse(getString(R.string.telValoresMedellin));

			  if(uri!=null)
				  Navigator.getInstance().dialNumber(SucursalTelefonica.this, uri);

		  }else if(branchType == 40){

				 if(selectedItem.title.indexOf(getString(R.string.txtBogota))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalBogota));
				 else if(selectedItem.title.indexOf(getString(R.string.txtMedellin))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalMedellin));
				 else if(selectedItem.title.indexOf(getString(R.string.txtCali))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalCali));
				 else if(selectedItem.title.indexOf(getString(R.string.txtBarranquilla))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalBarranquilla));
				 else if(selectedItem.title.indexOf(getString(R.string.txtCartagena))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalCartagena));
				 else if(selectedItem.title.indexOf(getString(R.string.txtBucaramanga))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalBucaramanga));
				 else if(selectedItem.title.indexOf(getString(R.string.txtPereira))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalPereira));
				 else if(selectedItem.title.indexOf(getString(R.string.txtEspana))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalEspana));
				 else if(selectedItem.title.indexOf(getString(R.string.txtEU))!=-1)
					  uri = Uri.parse(getString(R.string.telSucursalEU));

				  if(uri!=null)
					  Navigator.getInstance().dialNumber(SucursalTelefonica.this, uri);

		  }else if(branchType == 52){
			  // Code 52 has a single target: any row whose title contains the txtFactoring text
			  // dials telFactoring.
			  if(selectedItem.title.indexOf(getString(R.string.txtFactoring))!=-1)
				  uri = Uri.parse(getString(R.string.telFactoring));

			  if(uri!=null)
				  Navigator.getInstance().dialNumber(SucursalTelefonica.this, uri);
		  }else if(branchType == 50){
			  // Visa Infinite concierge: the same international and USA/Canada lines as the Visa detail.
			  if(selectedItem.title.indexOf(getString(R.string.txtInternacional))!=-1)
				  uri = Uri.parse(getString(R.string.telVisaInternational));
			  else if(selectedItem.title.indexOf(getString(R.string.txtUsa))!=-1)
				  uri = Uri.parse(getString(R.string.telVisaUsaCan));

			  if(uri!=null)
				  Navigator.getInstance().dialNumber(SucursalTelefonica.this, uri);
		  }
	}

	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event) {

		// Back runs goBack's navigation and still passes the event on to super.onKeyDown, so the
		// inherited handling also runs.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			goBack();

		return super.onKeyDown(keyCode , event);
	}
}
