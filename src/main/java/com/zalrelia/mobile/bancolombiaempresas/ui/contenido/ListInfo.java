/*
 * Shows one screen of a multi-level list menu, with the screen chosen by the Navigator's current
 * code that initViews reads into screenId. onCreate reads the title, then initViews binds the
 * views, then populateList fills the rows from a string-array resource or from the loaded benefits
 * and records a screen view. A row tap is handled by onItemClick, which maps the tapped title back
 * to its position and then sets the next code and opens another list, opens a web page or tips
 * list, or starts loadItemsTask. The back button and back key both go through navigateBack to a
 * parent screen. The static offerCategory carries the chosen category from one instance to the
 * next.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.BaseRecord;
import unnamed.Filter;
import unnamed.MenuListAdapter;
import unnamed.TipItem;
import unnamed.AnalyticsTracker;
import unnamed.Navigator;
import unnamed.NavigationHelperDialog;
import unnamed.VisaBenefit;

public class ListInfo extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Row titles in display order. onItemClick compares the tapped title against entries at fixed
	 * positions, so the order of each resource array decides which action each row triggers.
	 */
	public String[] itemTitles;
	/**
	 * Filled only on screen 43, where row i shows benefits.get(i), so the raw list position
	 * indexes it directly.
	 */
	public ArrayList<VisaBenefit> benefits;

	public Button chatButton;
	public ListView dataListView;
	public String title;
	// Navigation code of the screen this list is showing
	public int screenId;
	/**
	 * Static so it outlives the instance that sets it. Screens 42 and 44 assign it before starting
	 * a load, and the screen-43 instance opened afterwards reads it in populateList and
	 * onItemClick.
	 */
	public static Filter offerCategory;

	/**
	 * Turns each "%26" back into "&" and changes nothing else; for example "a?x=1%26y=2" becomes
	 * "a?x=1&y=2". Every link read from a resource array passes through here before it is opened.
	 */
	public final String unescapeAmpersand(String link){
		return link.replace("%26", "&");
	}

	/**
	 * Chooses the parent of the current screen. Where a branch sets the Navigator's current code
	 * before opening, the reopened list's initViews reads that parent code. Codes not listed here,
	 * such as 1, 2 and 39, show the exit dialog instead of going back.
	 */
	public final void navigateBack(){
		if(screenId == 6){
			Navigator.getInstance().openListInfo(this, getString(R.string.txtSimuladores));
		}else if(screenId == 27){
			Navigator.getInstance().openMas(this);
		}else if(screenId == 4 || screenId == 42 || screenId == 53){
			Navigator.getInstance().setCurrent(27);
			Navigator.getInstance().openListInfo(this, getString(R.string.txtTitleProductos));
		}else if(screenId == 43){
			// Screen 43 can be reached from 42 or 44, so the previous code decides which parent to
			// reopen; back from an offer (46), which only 44's categories open, counts as 44.
			if(Navigator.getInstance().getPrevious() == 44 || Navigator.getInstance().getPrevious() == 46){
				Navigator.getInstance().setCurrent(44);
				Navigator.getInstance().openListInfo(this, getString(R.string.txtOffers));
			}else{
				Navigator.getInstance().setCurrent(42);
				Navigator.getInstance().openListInfo(this, getString(R.string.titleVisaInfinite));
			}
		}else if(screenId == 44){
			Navigator.getInstance().setCurrent(42);
			Navigator.getInstance().openListInfo(this, getString(R.string.titleVisaInfinite));
		}else if(screenId == 15 || screenId == 16 || screenId == 51){
			Navigator.getInstance().setCurrent(1);
			Navigator.getInstance().openListInfo(this, getString(R.string.txtSolicitaProductos));
		}else{
			NavigationHelperDialog.getInstance().showExitDialog(ListInfo.this);
		}
	}

	/**
	 * Linear search that treats compareTo equal to 0 as a match, so it returns the first matching
	 * position. It returns 0 when nothing matches, and value must not be null. For example, values
	 * {"A","B","C"} and "B" give 1, while "Z" gives 0 and so is handled as the first row.
	 */
	public final int indexOfItem(String[] values, String value){
		for(int i = 0; i < values.length; i++) {
			if(value.compareTo(values[i]) == 0) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * exitButton and backButton are not declared in this class, so these assignments fill
	 * inherited fields. All of the buttons share this activity as their click listener.
	 */
	public void initViews() {
		dataListView = (ListView) findViewById(R.id.listviewData);
		exitButton = (Button) findViewById(R.id.btnSalir);
		backButton = (Button) findViewById(R.id.btnBack);
		chatButton = (Button) findViewById(R.id.btnChat);
		TextView subtitle = (TextView)findViewById(R.id.textview_subtitulo);

		exitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		dataListView.setOnItemClickListener(this);

		// Set Typeface
		subtitle.setTypeface(BaseActivity.regularFont);
		subtitle.setText(title);
		styleButton(6,  exitButton);
		// Read last. populateList and navigateBack branch on screenId, so onCreate must call this
		// before populateList.
		screenId = Navigator.getInstance().getCurrent();
	}

	/**
	 * Used only by screens 27 and 53, which also hide the exit button.
	 */
	public final void setLogo() {
		ImageView imgLogo = (ImageView) findViewById(R.id.logo);
		imgLogo.setImageResource(R.drawable.logo_bc);
	}

	/**
	 * Picks the title array for screenId, wraps each title in a row item and binds the adapter.
	 * One branch must set itemTitles, because the loop below reads its length.
	 */
	public final void populateList(){
		int textSize = 0;
		AnalyticsTracker tracker = new AnalyticsTracker();
		String screenName;

		// Screens 1, 15, 16 and 51 show the chat button. Screens 2 and 39 hide it.
		if(screenId == 1){
			chatButton.setVisibility(View.VISIBLE);
			chatButton.setOnClickListener(this);
			itemTitles = getResources().getStringArray(R.array.arraySolicitaProducto);
			screenName = "/Android Solicitar Productos";
			tracker.trackScreen(screenName, ListInfo.this);
		}else if(screenId == 15){
			chatButton.setVisibility(View.VISIBLE);
			chatButton.setOnClickListener(this);
			itemTitles = getResources().getStringArray(R.array.arrayDetalleTarjetas);
			screenName = "/Android Lista Tarjetas de Crédito";
			tracker.trackScreen(screenName, ListInfo.this);
		}else if(screenId == 16){
			chatButton.setVisibility(View.VISIBLE);
			chatButton.setOnClickListener(this);
			itemTitles = getResources().getStringArray(R.array.arrayCrediAgil);
			screenName = "/Android Lista Crédito de Consumo";
			tracker.trackScreen(screenName, ListInfo.this);
		}else if(screenId == 51){
			chatButton.setVisibility(View.VISIBLE);
			chatButton.setOnClickListener(this);
			itemTitles = getResources().getStringArray(R.array.arraySeguros);
			screenName = "/Android Lista Seguros";
			tracker.trackScreen(screenName, ListInfo.this);
		}else if(screenId == 27){
			exitButton.setVisibility(View.GONE);
			setLogo();
			itemTitles = getResources().getStringArray(R.array.arrayProducto);
			textSize = 14;
		}else if(screenId == 4){
			itemTitles = getResources().getStringArray(R.array.arrayTitlesTips);
		}else if(screenId == 42){
			itemTitles = getResources().getStringArray(R.array.arrayTitlesVisaInfinite);
			tracker.trackScreen("/Android Visa Infinite", ListInfo.this);
		}else if(screenId == 43){
			// Titles come from the benefit list returned by AppDataManager, one per benefit in the
			// same order, which keeps rows and benefits aligned for onItemClick.
			benefits = AppDataManager.getInstance().getCurrentBenefits();
			itemTitles = new String[benefits.size()];
			for(int i = 0; i < benefits.size(); i++) {
				itemTitles[i] = benefits.get(i).name;
			}

			// Only the four benefit categories are tracked here. The offer categories chosen on
			// screen 44 are tracked at the moment they are tapped.
			switch (offerCategory) {
				case PROTECCION: tracker.trackScreen("/Android Visa Infinite Protección", ListInfo.this); break;
				case SERVICIOS: tracker.trackScreen("/Android Visa Infinite Servicios", ListInfo.this); break;
				case LIFE_STYLE: tracker.trackScreen("/Android Visa Infinite LifeStyle", ListInfo.this); break;
				case CONCIERGE: tracker.trackScreen("/Android Visa Infinite Concierge", ListInfo.this); break;
			}
		}else if(screenId == 44){
			itemTitles = getResources().getStringArray(R.array.arrayOffersVisaInfinite);
			tracker.trackScreen("/Android Visa Infinite Ofertas", ListInfo.this);
		}else if(screenId == 2){
			chatButton.setVisibility(View.GONE);
			chatButton.setOnClickListener(this);
			itemTitles = getResources().getStringArray(R.array.arraySolicitaDocumentos);
			tracker.trackScreen("/Android Solicita Documentos Personas",ListInfo.this);
		}else if(screenId == 39){
			chatButton.setVisibility(View.GONE);
			chatButton.setOnClickListener(this);
			itemTitles = getResources().getStringArray(R.array.arraySolicitaDocumentosEmp);
			tracker.trackScreen("/Android Solicita Documentos Empresas",ListInfo.this);
		}else if(screenId == 53){
			exitButton.setVisibility(View.GONE);
			setLogo();
			itemTitles = getResources().getStringArray(R.array.arrayTipsSeguridad);
			textSize = 14;
		}
		// Every row gets the same link icon and empty strings for its other fields, so rows differ
		// only by title.
		ArrayList<BaseRecord> results = new ArrayList<BaseRecord>();
		for(int i = 0; i < itemTitles.length; i++){
			results.add(new TipItem(itemTitles[i], "", R.drawable.btn_link, ""));
		}
		// textSize stays 0 except for screens 27 and 53, which use 14.
		MenuListAdapter adapter = new MenuListAdapter(this, R.layout.row_home, results, textSize, Typeface.BOLD);
		dataListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Compares view identity, because a single listener serves all three buttons.
		if (v == backButton){
			navigateBack();
		}else if(v ==  exitButton) {
			NavigationHelperDialog.getInstance().showExitDialog(ListInfo.this);
		}else if(v ==  chatButton) {
			Navigator.getInstance().openViewUri(ListInfo.this, Uri.parse(getString(R.string.webChat)));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homelayout);

		// Without extras, title stays null, and initViews passes that null to the subtitle.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("title");
		}

		initViews();
		populateList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Maps the tapped row back to its position in itemTitles through its title. If two titles
		// are equal, the first one wins.
		TipItem selectedItem = (TipItem) dataListView.getItemAtPosition(index);
		int itemSelected = indexOfItem(itemTitles, selectedItem.title);
		String url = "";
		String title = "";
		String screenName;

		AnalyticsTracker tracker = new AnalyticsTracker();

		// Rows 0, 7 and 1 open sub-lists 15, 51 and 16 and return. Rows 2 to 6 use entries 0 to 4
		// of the credit link and title arrays, so row n uses entry n-2; tapping row 4, for
		// example, opens link 2. The resource must hold at least eight titles, because
		// itemTitles[7] is read before rows 1 to 6 are tested.
		if (screenId == 1) {
			if (itemTitles[itemSelected].compareTo(itemTitles[0]) == 0) {
				Navigator.getInstance().setCurrent(15);
				Navigator.getInstance().openListInfo(ListInfo.this, itemTitles[itemSelected]);
				screenName = "/Android Tarjetas de Crédito";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			} else if (itemTitles[itemSelected].compareTo(itemTitles[7]) == 0) {
				Navigator.getInstance().setCurrent(51);
				Navigator.getInstance().openListInfo(ListInfo.this, itemTitles[itemSelected]);
				screenName = "/Android Seguros";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			} else if (itemTitles[itemSelected].compareTo(itemTitles[1]) == 0) {
				Navigator.getInstance().setCurrent(16);
				Navigator.getInstance().openListInfo(ListInfo.this, itemTitles[itemSelected]);
				screenName = "/Android Crédito de Consumo";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			} else if (itemTitles[itemSelected].compareTo(itemTitles[2]) == 0) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksCreditos)[0]);
				title = getResources().getStringArray(R.array.arrayTitlesCreditos)[0];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (itemTitles[itemSelected].compareTo(itemTitles[3]) == 0) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksCreditos)[1]);
				title = getResources().getStringArray(R.array.arrayTitlesCreditos)[1];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (itemTitles[itemSelected].compareTo(itemTitles[4]) == 0) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksCreditos)[2]);
				title = getResources().getStringArray(R.array.arrayTitlesCreditos)[2];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (itemTitles[itemSelected].compareTo(itemTitles[5]) == 0) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksCreditos)[3]);
				title = getResources().getStringArray(R.array.arrayTitlesCreditos)[3];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (itemTitles[itemSelected].compareTo(itemTitles[6]) == 0) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksCreditos)[4]);
				title = getResources().getStringArray(R.array.arrayTitlesCreditos)[4];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			}
			// Reached for rows 2 to 6 with the url and title chosen above.
			Navigator.getInstance().openWebDetail(ListInfo.this, url, title);
		} else if (screenId == 27) {
			// Row 0 sets code 12 and opens a web page. Rows 1, 2 and 3 set codes 4, 53 and 42 and
			// reopen a list, matching the parents used in navigateBack.
			if (selectedItem.title.compareTo(itemTitles[0]) == 0) {
				Navigator.getInstance().setCurrent(12);
				Navigator.getInstance().openInfoWeb(this,
						getString(R.string.webAsistenciaTC),
						getString(R.string.txtAsistencias));
			} else if (selectedItem.title.compareTo(itemTitles[1]) == 0) {
				Navigator.getInstance().setCurrent(4);
				Navigator.getInstance().openListInfo(this,
						getString(R.string.titleTipsUso));
			} else if (selectedItem.title.compareTo(itemTitles[2]) == 0) {
				Navigator.getInstance().setCurrent(53);
				Navigator.getInstance().openListInfo(this,
						getString(R.string.titleTipsSeguridad));
			}else if(selectedItem.title.compareTo(itemTitles[3]) == 0) {
				Navigator.getInstance().setCurrent(42);
				Navigator.getInstance().openListInfo(this,
						getString(R.string.titleVisaInfinite));
			}
		} else if (screenId == 4) {
			// Tips lists open without changing the Navigator code, so back from them still finds
			// screen 4.
			if (selectedItem.title.compareTo(itemTitles[0]) == 0) {
				Navigator.getInstance().openTipsList(ListInfo.this, getString(R.string.titleTipsCV), getResources().getStringArray(R.array.arrayTipsCredito));
			} else if (selectedItem.title.compareTo(itemTitles[1]) == 0) {
				Navigator.getInstance().openTipsList(	ListInfo.this,getString(R.string.titleTipsTC),getResources().getStringArray(R.array.arrayTipsTarjeta));
			}
		} else if (screenId == 53) {
			// Each of the five rows opens its own tips array under its own title.
			if (selectedItem.title.compareTo(itemTitles[0]) == 0) {
				Navigator.getInstance().openTipsList(	ListInfo.this,getString(R.string.titleTipsGenerales),getResources().getStringArray(R.array.arrayTipsGenerales));
			} else if (selectedItem.title.compareTo(itemTitles[1]) == 0) {
				Navigator.getInstance().openTipsList(	ListInfo.this,getString(R.string.titleTipsCompras), getResources().getStringArray(R.array.arrayTipsCompras));
			} else if (selectedItem.title.compareTo(itemTitles[2]) == 0) {
				Navigator.getInstance().openTipsList(	ListInfo.this,getString(R.string.titleTipsSecureSites), getResources().getStringArray(R.array.arrayTipsSecureSites));
			} else if (selectedItem.title.compareTo(itemTitles[3]) == 0) {
				Navigator.getInstance().openTipsList(	ListInfo.this,getString(R.string.titleTipsCashiers), getResources().getStringArray(R.array.arrayTipsCashiers));
			} else if (selectedItem.title.compareTo(itemTitles[4]) == 0) {
				Navigator.getInstance().openTipsList(	ListInfo.this,getString(R.string.titleTipsPayments), getResources().getStringArray(R.array.arrayTipsPayments));
			}
		} else if (screenId == 42) {
			// Rows 0 to 2 show progress and load benefits in the background. Row 3 opens the
			// offers list (44) directly. Row 4 sets code 50 and opens its own screen.
			if (selectedItem.title.compareTo(itemTitles[0]) == 0) {
				showProgress();
				// Assigned before execute, so the screen-43 instance that opens on success reads
				// the same category.
				offerCategory = Filter.PROTECCION ;
				new loadItemsTask(itemTitles[0]).execute(offerCategory);
			} else if (selectedItem.title.compareTo(itemTitles[1]) == 0) {
				showProgress();
				offerCategory = Filter.SERVICIOS;
				new loadItemsTask(itemTitles[1]).execute(offerCategory);
			} else if (selectedItem.title.compareTo(itemTitles[2]) == 0) {
				showProgress();
				offerCategory = Filter.LIFE_STYLE;
				new loadItemsTask(itemTitles[2]).execute(offerCategory);
			} else if (selectedItem.title.compareTo(itemTitles[3]) == 0) {
				// Set even though no load starts here; the category picked next on screen 44
				// overwrites it.
				offerCategory = Filter.OTRAS_OFERTAS;
				Navigator.getInstance().setCurrent(44);
				Navigator.getInstance().openListInfo(ListInfo.this, itemTitles[3]);
			} else if (selectedItem.title.compareTo(itemTitles[4]) == 0) {
				Navigator.getInstance().setCurrent(50);
				Navigator.getInstance().openSucursalTelefonica(this, itemTitles[4]);
			}
		} else if (screenId == 44) {
			// Progress is shown before any row is matched, and onPostExecute is where it is
			// hidden.
			showProgress();
			if (selectedItem.title.compareTo(itemTitles[0]) == 0) {
				offerCategory = Filter.COMPRAS ;
				new loadItemsTask(itemTitles[0]).execute(offerCategory);
				screenName = "/Android Visa Infinite Compras";
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (selectedItem.title.compareTo(itemTitles[1]) == 0) {
				offerCategory = Filter.RESTAURANTES;
				new loadItemsTask(itemTitles[1]).execute(offerCategory);
				screenName = "/Android Visa Infinite Restaurantes";
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (selectedItem.title.compareTo(itemTitles[2]) == 0) {
				offerCategory = Filter.ENTRETENIMIENTO;
				new loadItemsTask(itemTitles[2]).execute(offerCategory);
				screenName = "/Android Visa Infinite Entretenimiento";
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (selectedItem.title.compareTo(itemTitles[3]) == 0) {
				offerCategory = Filter.VIAJES;
				new loadItemsTask(itemTitles[3]).execute(offerCategory);
				screenName = "/Android Visa Infinite Viajes";
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (selectedItem.title.compareTo(itemTitles[4]) == 0) {
				offerCategory = Filter.OTRAS_OFERTAS;
				new loadItemsTask(itemTitles[4]).execute(offerCategory);
				screenName = "/Android Visa Infinite Otras Ofertas";
				tracker.trackScreen(screenName, ListInfo.this);
			}
		} else if (screenId == 43){
			// Uses the raw list position, which lines up with benefits because populateList builds
			// one row per benefit in the same order.
			AppDataManager.getInstance().setSelectedBenefit(benefits.get(index));
			screenName = "/Android Visa Infinite Beneficio: " + benefits.get(index).name;
			tracker.trackScreen(screenName, ListInfo.this);
			if(offerCategory.compareTo(Filter.COMPRAS) == 0 ||
					offerCategory.compareTo(Filter.RESTAURANTES) == 0 ||
					offerCategory.compareTo(Filter.ENTRETENIMIENTO) == 0 ||
					offerCategory.compareTo(Filter.VIAJES) == 0 ||
					offerCategory.compareTo(Filter.OTRAS_OFERTAS) == 0){
				Navigator.getInstance().openDetailOffers(this, offerCategory);
			}else {
				Navigator.getInstance().openDetailVisa(this, offerCategory);
			}
		} else if (screenId == 2) {
			// Row 0 falls through to openWebDetail with the first document link. Rows 1 to 4 open
			// the chat address, row 5 opens the leasing address, and each of these returns before
			// openWebDetail.
			if (itemTitles[itemSelected].compareTo(itemTitles[0]) == 0) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksSolicitaDocumentos)[0]);
				title = getResources().getStringArray(R.array.arraySolicitaDocumentos)[0];
				screenName = "/Android Doc. Personas Referencias bancarias";
				tracker.trackScreen(screenName, ListInfo.this);
			}else if (itemTitles[itemSelected].compareTo(itemTitles[1]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChat)));
				screenName = "/Android Doc. Personas Paz y salvos";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[2]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChat)));
				screenName = "/Android Doc. Personas Consulta de movimientos";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[3]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChat)));
				screenName = "/Android Doc. Personas Extractos";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[4]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChat)));
				screenName = "/Android Doc. Personas Copias de transacciones";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[5]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webPersonasLeasing)));
				screenName = "/Android Doc. Personas Documentos Leasing";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}
			Navigator.getInstance().openWebDetail(ListInfo.this, url, title);
		} else if (screenId == 39) {
			// Same layout as screen 2 but with seven rows. Rows 1 to 5 open the business chat
			// address and row 6 opens the business leasing address.
			if (itemTitles[itemSelected].compareTo(itemTitles[0]) == 0) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksSolicitaDocumentosEmp)[0]);
				title = getResources().getStringArray(R.array.arraySolicitaDocumentosEmp)[0];
				screenName = "/Android Doc. Empresas Referencias bancarias";
				tracker.trackScreen(screenName, ListInfo.this);
			}else if (itemTitles[itemSelected].compareTo(itemTitles[1]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChatEmp)));
				screenName = "/Android Doc. Empresas Personas Paz y salvos";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[2]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChatEmp)));
				screenName = "/Android Doc. Empresas Consulta de movimientos";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[3]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChatEmp)));
				screenName = "/Android Doc. Empresas Personas Extractos";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[4]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChatEmp)));
				screenName = "/Android Doc. Empresas Soporte de pagos";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[5]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webChatEmp)));
				screenName = "/Android Doc. Empresas Copias de transacciones";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}else if (itemTitles[itemSelected].compareTo(itemTitles[6]) == 0) {
				Navigator.getInstance().openViewUri(this, Uri.parse(getString(R.string.webEmpresasLeasing)));
				screenName = "/Android Doc. Empresas Documentos Leasing";
				tracker.trackScreen(screenName, ListInfo.this);
				return;
			}
			Navigator.getInstance().openWebDetail(ListInfo.this, url, title);
		} else if (screenId == 53) {
			if (selectedItem.title.compareTo(itemTitles[0]) == 0) {
				Navigator.getInstance().openTipsList(ListInfo.this, getString(R.string.titleTipsCV), getResources().getStringArray(R.array.arrayTipsCredito));
			} else if (selectedItem.title.compareTo(itemTitles[1]) == 0) {
				Navigator.getInstance().openTipsList(ListInfo.this, getString(R.string.titleTipsTC), getResources().getStringArray(R.array.arrayTipsTarjeta));
			}
		}else {
			// Screens 15, 16 and 51 index a link array and a title array by row position. Each
			// pair must list entries in the same order and hold at least as many entries as there
			// are rows; row 2, for example, opens link [2] under title [2].
			if (screenId == 15) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksDetalleTarjetas)[itemSelected]);
				title = getResources().getStringArray(R.array.arrayDetalleTarjetas)[itemSelected];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (screenId == 16) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksCrediAgil)[itemSelected]);
				title = getResources().getStringArray(R.array.arrayCrediAgil)[itemSelected];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			} else if (screenId == 51) {
				url = unescapeAmpersand(getResources().getStringArray(R.array.arrayLinksSeguros)[itemSelected]);
				title = getResources().getStringArray(R.array.arraySeguros)[itemSelected];
				screenName = "/Android " + title;
				tracker.trackScreen(screenName, ListInfo.this);
			}
			Navigator.getInstance().openWebDetail(ListInfo.this, url, title);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// navigateBack opens the parent screen or the navigation dialog; BaseActivity consumes the
		// key, so the default back handling does not run and the screen stays under the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			navigateBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Loads the benefits for one filter off the UI thread and opens the benefits list (screen 43)
	 * only when there is at least one.
	 */
	public class loadItemsTask extends AsyncTask<Filter, Void, ArrayList<VisaBenefit>> {
		/**
		 * Passed on as the title of the benefits list opened on success.
		 */
		public String title;

		public loadItemsTask(String mTitle){
			title = mTitle;
		}

		/**
		 * Runs off the UI thread and uses only the first filter passed to execute.
		 */
		@Override
		public ArrayList<VisaBenefit> doInBackground(Filter... filters) {
			return AppDataManager.getInstance().getFilteredBenefits(ListInfo.this, filters[0]);
		}

		@Override
		public void onPostExecute(ArrayList<VisaBenefit> result) {
			super.onPostExecute(result);
			if(!result.isEmpty()){
				Navigator.getInstance().setCurrent(43);
				Navigator.getInstance().openListInfo(ListInfo.this, title);
			}else{
				// Stored in a field this class does not declare before the dialog is shown.
				sessionMessage = getString(R.string.exErrorGeneral);
				presentContinueDialog(sessionMessage);
			}
			hideProgress();
		}
	}
}
