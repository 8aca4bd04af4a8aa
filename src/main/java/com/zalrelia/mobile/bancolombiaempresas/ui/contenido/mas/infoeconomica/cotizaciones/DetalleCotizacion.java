/*
 * Shows the history of one quote as a line chart and a list. onCreate reads the quote name, demand
 * and offer ids and date from the intent extras, then initViews wires the views and starts
 * LoadDetailTask. That task fetches the history off the UI thread; its onPostExecute renders the
 * chart HTML into the WebView, fills the list and keeps the last entry's minute, offer and demand
 * for buildShareText. The progress indicator shown in onCreate is hidden when the chart page
 * finishes, when an error dialog opens or when the screen closes.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.cotizaciones;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

import unnamed.Quote;
import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.NavigationHelperDialog;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.QuoteDetailAdapter;

public class DetalleCotizacion extends BaseActivity {

	public TextView titleLeftView, titleRightView, demandLabel, offerLabel,
			minuteLabel;
	public WebView graphView;
	public ListView listView;
	public ImageButton shareButton;
	public String quoteName, date, demandId, offerId;
	/**
	 * Assigned only by LoadDetailTask from the last history entry, so they stay null until a
	 * non-empty history has loaded.
	 */
	public String offer, demand, minute;
	public RelativeLayout socialNetworksLayout, shareContainer;
	public Button facebookButton, twitterButton,
			whatsAppButton, emailButton, closeButton;

	/**
	 * Dispatches by comparing the clicked view's identity with the stored fields; backButton and
	 * exitButton are inherited from BaseActivity.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton)
			closeScreen();
		else if (v == exitButton)
			NavigationHelperDialog.getInstance().showExitDialog(DetalleCotizacion.this);
		else if (v == shareButton) {
			// The list is disabled while the share panel is open so taps do not reach rows behind
			// it; hideShareOptions undoes both steps.
			shareContainer.setVisibility(View.VISIBLE);
			shareContainer.startAnimation(AppDataManager.getInstance()
					.createSlideAnimation(1, DetalleCotizacion.this));
			listView.setEnabled(false);
		} else if (v == facebookButton)
			Navigator.getInstance().shareToFacebook(
					DetalleCotizacion.this, buildShareText());
		else if (v == twitterButton)
			Navigator.getInstance().shareToTwitter(
					DetalleCotizacion.this, buildShareText());
		else if (v == whatsAppButton)
			Navigator.getInstance().shareToWhatsapp(DetalleCotizacion.this,
					buildShareText());
		else if (v == emailButton)
			Navigator.getInstance().shareByEmail(DetalleCotizacion.this,
					buildShareText());
		else if (v == closeButton)
			hideShareOptions();
	}

	/**
	 * Metodo que construye el grafico en el webview
	 */
	public final void buildChartHtml(ArrayList<Quote> quotes) {
		// Column order fixes the cell order of every row: chartHtml first adds a string column, so
		// each row is label, offer, demand.
		String columns = "data.addColumn('number', 'Oferta');"
				+ "data.addColumn('number', 'Demanda');";

		// The first row is written before the loop so that rows are comma-separated with no
		// trailing comma; quotes.get(0) needs a non-empty list, which onPostExecute guarantees.
		// Two quotes with offers "1,5" and "3" and demands "2" and "x" give
		// data.addRows([['',1.5,2.0],['',3.0,null]]);
		String substructure = "data.addRows(["
				+ "['',"
				+ toChartNumber(quotes.get(0).offer) + ","
				+ toChartNumber(quotes.get(0).demand) + "]";
		for (int i = 1; i < quotes.size(); i++) {
			substructure += ",['',"
					+ toChartNumber(quotes.get(i).offer) + ","
					+ toChartNumber(quotes.get(i).demand) + "]";
		}
		substructure += "]);";

		loadChartHtml(chartHtml(columns + substructure, ""));// HTML/JavaScript
	}

	/**
	 * Pagina de la grafica de lineas con las columnas y filas dadas (tambien para el detalle de
	 * indicadores); extraOptions se agrega a las opciones de la grafica
	 */
	public static String chartHtml(String data, String extraOptions) {
		// The page loads Google's jsapi loader from the network and draws into chart_div once the
		// corechart package is ready. data is spliced into drawChart as JavaScript statements on
		// the DataTable named data, and extraOptions is appended inside the options object
		// literal, so a non-empty value must start with a comma.
		return new StringBuilder()
		.append("<html><head>")
		.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0, height=device-height\">")
		.append("<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>")
		.append("<script type=\"text/javascript\">")
		.append("google.load('visualization', '1', {packages:['corechart']});")
		.append("google.setOnLoadCallback(drawChart);")
		.append("function drawChart() {")
		.append("var data = new google.visualization.DataTable();")
		.append("data.addColumn('string', 'Horizontal');")
		.append(data)
		.append("var options = {title: '',hAxis: {title: ''},vAxis: {viewWindowMode:'pretty'}" + extraOptions + "};")
		.append("var chart = new google.visualization.LineChart(document.getElementById('chart_div'));")
		.append("chart.draw(data, options);}")
		.append("</script></head>")
		.append("<body>")
		.append("<div id=\"chart_div\" style=\"width: 300px; height: 185px;margin:0 auto;\"></div>")
		.append("</body></html>").toString();
	}

	/**
	 * Turns a decimal comma into a dot before parsing, so "1234,56" becomes "1234.56"; any text
	 * that still fails to parse becomes the JavaScript literal null, which leaves a gap at that
	 * point of the chart.
	 */
	public static String toChartNumber(String value) {
		try {
			return String.valueOf(Double.parseDouble(value.replace(",", ".").trim()));
		} catch (NumberFormatException e) {
			return "null";
		}
	}

	/**
	 * Reverses the share click: hides the panel with slide animation 2 and re-enables the list.
	 */
	public final void hideShareOptions() {
		shareContainer.setVisibility(View.GONE);
		shareContainer.startAnimation(AppDataManager.getInstance()
				.createSlideAnimation(2, DetalleCotizacion.this));
		listView.setEnabled(true);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The screen closes on the positive button only when the list has no adapter, which means
		// the history failed to load; after a chart page error with the list already filled, the
		// user stays.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (listView.getAdapter() == null)
				closeScreen();
			dismissContinueDialog();
			clearContinueDialogVisible();
		}
	}

	/**
	 * overridePendingTransition must follow finish to replace the default exit animation;
	 * hideProgress clears the indicator if loading is still in progress.
	 */
	public final void closeScreen() {
		finish();
		overridePendingTransition(R.anim.slide_out_right,
				R.anim.slide_in_right);
		hideProgress();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_descripcion_cotizacion);

		Navigator.getInstance().setCurrent(24);
		showProgress();

		// With extras present, "fecha" must be non-null and, once slashes are removed, at least
		// four characters long, or the substring calls throw.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			quoteName = extra.getString("nombre");
			demandId = extra.getString("idDemanda");
			offerId = extra.getString("idOferta");
			date = extra.getString("fecha").replace("/", "");
			// Moves the first two pairs to the end in reverse order: "AB/CD/EFGH" becomes
			// "ABCDEFGH" and then "EFGHCDAB" before Logger.formatDate gets it.
			date = date.substring(4) + date.substring(2, 4)
					+ date.substring(0, 2);
			date = Logger.formatDate(date);
		}
		initViews();
	}

	/**
	 * Arma el texto que se compartira en las redes
	 * 
	 * @return Texto con los datos de la cotización
	 */
	public final String buildShareText() {
		// Each amount uses the Logger.formatAmount result when it is non-null and falls back to
		// the raw string otherwise.
		StringBuilder sb = new StringBuilder();
		sb.append("La Cotizaci\u00f3n ").append(quoteName);
		sb.append(" al minuto ").append(minute);
		String formattedAmount = Logger.formatAmount(demand);
		
		sb.append(" se encuentra con una Demanda de ").append((formattedAmount == null) ? demand : formattedAmount);
		formattedAmount = Logger.formatAmount(offer);
		
		sb.append(" y una oferta de ").append(((formattedAmount == null) ? offer : formattedAmount)).append(".");
		return sb.toString();
	}

	public final void initViews() {
		// The task starts before the fields are looked up; this holds because onPostExecute runs
		// on the UI thread and cannot run until onCreate has returned.
		new LoadDetailTask().execute();

		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		shareButton = (ImageButton) findViewById(R.id.imbShare);

		titleLeftView = (TextView) findViewById(R.id.txtTitleLeft);
		titleRightView = (TextView) findViewById(R.id.txtTitleRight);
		demandLabel = (TextView) findViewById(R.id.txtDemanda);
		offerLabel = (TextView) findViewById(R.id.txtOferta);
		minuteLabel = (TextView) findViewById(R.id.txtMinuto);

		graphView = (WebView) findViewById(R.id.webviewGraphics);
		listView = (ListView) findViewById(R.id.listData);
		socialNetworksLayout = (RelativeLayout) findViewById(R.id.socialNetworks);
		shareContainer = (RelativeLayout) findViewById(R.id.containerRedes);
		// Botones del panel de compartir, en el orden del panel de Más
		facebookButton = (Button) findViewById(R.id.btnFacebook);
		twitterButton = (Button) findViewById(R.id.btnTwitter);
		whatsAppButton = (Button) findViewById(R.id.btnWhatsApp);
		emailButton = (Button) findViewById(R.id.btnEmail);
		closeButton = (Button) findViewById(R.id.btnCancelar);

		TextView tvTitle = (TextView) findViewById(R.id.textview_subtitulo);

		shareContainer.setVisibility(View.GONE);
		// Alpha 170 out of 255 makes the panel background partly transparent.
		socialNetworksLayout.getBackground().setAlpha(170);

		titleLeftView.setTypeface(regularFont);
		titleRightView.setTypeface(regularFont);
		demandLabel.setTypeface(regularFont);
		offerLabel.setTypeface(regularFont);
		minuteLabel.setTypeface(regularFont);
		tvTitle.setTypeface(regularFont);

		titleLeftView.setText(quoteName);
		titleRightView.setText(date);
		demandLabel.setText(getString(R.string.txtDemanda));
		offerLabel.setText(getString(R.string.txtOferta));
		minuteLabel.setText(getString(R.string.txtMinuto));
		tvTitle.setText(R.string.txtCotizaciones);

		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// Los botones de compartir se registran si el layout los tiene
		if (facebookButton != null)
			facebookButton.setOnClickListener(this);
		if (twitterButton != null)
			twitterButton.setOnClickListener(this);
		if (whatsAppButton != null)
			whatsAppButton.setOnClickListener(this);
		if (emailButton != null)
			emailButton.setOnClickListener(this);
		if (closeButton != null)
			closeButton.setOnClickListener(this);
		styleButton(6,
				exitButton);

		new AnalyticsTracker().trackScreen("/Android Detalle Cotizaci\u00f3n",
				DetalleCotizacion.this);
	}

	/**
	 * Carga el html con el grafico
	 * 
	 * @param html
	 *            - Grafico en html
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public final void loadChartHtml(String html) {
		// Links are loaded in the same WebView rather than handed to another app; a load error
		// opens the continue dialog, whose positive button goes through onClick(DialogInterface,
		// int).
		graphView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hideProgress();
			}

			// Manejo de algun error en la carga del html
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				displayMessage(getString(R.string.exErrorGeneral));
			}

		});
		graphView.getSettings().setUserAgentString(
				graphView.getSettings().getUserAgentString());
		showChart(graphView, html);
	}

	/**
	 * Carga el grafico en un webview que no se desplaza ni hace zoom (tambien para el detalle de
	 * indicadores)
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void showChart(WebView graphView, String html) {
		// Static so that other chart screens can reuse it; JavaScript must be enabled or the
		// drawChart script never runs.
		graphView.loadData(html, "text/html", "UTF-8");
		graphView.setVerticalScrollBarEnabled(false);
		graphView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming only move events keeps the page from scrolling or panning while other
				// touch events still reach it.
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});
		graphView.getSettings().setJavaScriptEnabled(true);
		graphView.getSettings().setLoadWithOverviewMode(true);
		graphView.getSettings().setUseWideViewPort(true);
		graphView.getSettings().setBuiltInZoomControls(false);
		graphView.getSettings().setSupportZoom(false);
	}

	/**
	 * The list uses the same history as the chart, one row per entry.
	 */
	public final void showDetailList(ArrayList<Quote> quotes) {
		QuoteDetailAdapter adapter = new QuoteDetailAdapter(this,
				R.layout.row_detalle_cotizacion, quotes);
		listView.setAdapter(adapter);
	}

	/**
	 * Metodo encargado de mostrar mensaje con el parametro enviado
	 * 
	 * @param message
	 *            - Mensaje a mostrar.
	 */
	public final void displayMessage(String message) {
		sessionMessage = message;
		buildContinueDialog(message, DetalleCotizacion.this);
		showContinueDialog();
		hideProgress();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeScreen();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (progressVisible)
			showProgressDialog();
	}

	/**
	 * Tarea de carga asincrona del detalle de una cotizacion
	 */
	public class LoadDetailTask extends
			AsyncTask<Void, Void, ArrayList<Quote>> {

		@Override
		public ArrayList<Quote> doInBackground(Void... params) {
			return AppDataManager.getInstance().getQuoteHistory(offerId,
					demandId);
		}

		@Override
		public void onPostExecute(ArrayList<Quote> result) {
			// An empty history leaves the list without an adapter, so the error dialog's positive
			// button also closes the screen.
			if (!result.isEmpty()) {
				buildChartHtml(result);
				showDetailList(result);

				// The last entry is taken as the current value shared by buildShareText.
				minute = result.get(result.size() - 1).minute;
				offer = result.get(result.size() - 1).offer;
				demand = result.get(result.size() - 1).demand;
			} else
				displayMessage(getString(R.string.exErrorGeneral));
		}
	}

}
