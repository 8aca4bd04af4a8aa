/*
 * Shows one economic indicator. Its name, date, value and variation arrive as Intent extras, and
 * LoadHistoryTask then fetches its history by name. A non-empty history feeds two views: a line
 * chart, whose script text is built here and loaded into a WebView through the DetalleCotizacion
 * helpers, and a list of date and value rows. Progress is shown in onCreate and hidden when the
 * chart page finishes loading or when the error dialog appears. The error dialog's positive button
 * closes the screen only while no history adapter has been set.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.indicadores;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.cotizaciones.DetalleCotizacion;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.HistoricValue;
import unnamed.NavigationHelperDialog;
import unnamed.Navigator;
import unnamed.RowListAdapter;

/**
 * Detalle de un indicador: nombre, fecha de vigencia, valor y flecha de variacion, con su
 * historico en una grafica de lineas y en una lista de fecha y valor.
 */
public class DetalleIndicador extends BaseActivity {

	public TextView titleLeftView, titleRightView, valueView;
	public ImageView variationView;
	public WebView graphView;
	public ListView listView;
	public String nombreIndicador, fechaVigencia, valorIndicador;
	/**
	 * Variation sign picks the arrow; it stays 0 when no extras arrive, which hides the arrow.
	 */
	public int variacion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalleindicador);
		Navigator.getInstance().setCurrent(22);
		showProgress();

		Bundle extra = getIntent().getExtras();
		// Without extras the three strings stay null and nothing else is set.
		if (extra != null) {
			nombreIndicador = extra.getString("nombreIndicador");
			fechaVigencia = extra.getString("fechaVigencia");
			variacion = extra.getInt("variacion");
			valorIndicador = extra.getString("valorIndicador");
		}
		// initViews reads the fields filled from the extras, so the extras must be read first.
		initViews();
	}

	public final void initViews() {
		backButton = (Button) findViewById(R.id.btnBack);
		exitButton = (Button) findViewById(R.id.btnSalir);
		titleLeftView = (TextView) findViewById(R.id.txtTitleLeft);
		titleRightView = (TextView) findViewById(R.id.txtTitleRight);
		valueView = (TextView) findViewById(R.id.txtValorIndicador);
		variationView = (ImageView) findViewById(R.id.imgVariacion);
		graphView = (WebView) findViewById(R.id.webviewGraphics);
		listView = (ListView) findViewById(R.id.listData);
		TextView tvTitle = (TextView) findViewById(R.id.textview_subtitulo);

		titleLeftView.setTypeface(boldFont);
		titleRightView.setTypeface(regularFont);
		valueView.setTypeface(boldFont);
		tvTitle.setTypeface(regularFont);

		titleLeftView.setText(nombreIndicador);
		titleRightView.setText(fechaVigencia);
		valueView.setText(valorIndicador);
		tvTitle.setText(R.string.txtIndicadores);
		// Flecha hacia arriba si subio, hacia abajo si bajo; sin variacion no hay flecha
		if (variacion > 0)
			variationView.setImageResource(R.drawable.btn_flecha_arriba);
		else if (variacion < 0)
			variationView.setImageResource(R.drawable.btn_flecha_abajo);
		else
			variationView.setVisibility(View.GONE);

		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		styleButton(6, exitButton);
		// The history is looked up by the indicator's name, the same text shown in the title.
		new LoadHistoryTask().execute(nombreIndicador);

		new AnalyticsTracker().trackScreen("/Android Detalle Indicadores", this);
	}

	/**
	 * Grafica de lineas del historico, como la de la cotizacion
	 */
	public final void buildChartHtml(ArrayList<HistoricValue> values) {
		// Writes one row per value with an empty label. For values v0 and v1 the text is
		// data.addColumn('number', 'Valor');data.addRows([['',n0],['',n1]]);, where n0 and n1 come
		// from toChartNumber. values.get(0) is read before the loop, so the list must hold at
		// least one item, and onPostExecute calls this only for non-empty lists.
		String substructure = "data.addColumn('number', 'Valor');data.addRows([['',"
				+ DetalleCotizacion.toChartNumber(values.get(0).value) + "]";
		for (int i = 1; i < values.size(); i++) {
			substructure += ",['',"
					+ DetalleCotizacion.toChartNumber(values.get(i).value) + "]";
		}
		substructure += "]);";
		// The second argument is extra chart-option text that turns off the legend.
		loadChartHtml(DetalleCotizacion.chartHtml(substructure, ",legend: 'none'"));
	}

	public final void loadChartHtml(String html) {
		// The client is set before loading. onPageFinished then hides progress once the chart has
		// rendered, and a load error opens the error dialog instead.
		graphView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				hideProgress();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				showError(getString(R.string.exErrorGeneral));
			}

		});
		DetalleCotizacion.showChart(graphView, html);
	}

	/**
	 * Lista del historico: fecha de vigencia y valor por fila
	 */
	public final void showHistoryList(final ArrayList<HistoricValue> values) {
		// Each row puts item.date in txtNombre and item.value in txtValor. Setting this adapter is
		// also the signal that onClick(DialogInterface, int) checks.
		listView.setAdapter(new RowListAdapter<HistoricValue>(this, R.layout.layout_detalle_indicadores, values) {
			@Override
			public void bindRow(View row, int pos, HistoricValue item) {
				setText(row, R.id.txtNombre, regularFont, item.date);
				setText(row, R.id.txtValor, regularFont, item.value);
			}
		});
	}

	public final void showError(String message) {
		sessionMessage = message;
		buildContinueDialog(message, this);
		showContinueDialog();
		hideProgress();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton)
			goBack();
		else if (v == exitButton)
			NavigationHelperDialog.getInstance().showExitDialog(this);
	}

	/**
	 * Sin historico cargado, el boton positivo del error cierra el detalle.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// A null adapter means the history never loaded, so the screen closes. Once the list
			// is shown, for example after a chart load error, only the dialog is dismissed.
			if (listView.getAdapter() == null)
				goBack();
			clearContinueDialogVisible();
			dismissContinueDialog();
		}
	}

	public final void goBack() {
		Navigator.getInstance().closeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goBack();
		return super.onKeyDown(keyCode, event);
	}

	public class LoadHistoryTask extends AsyncTask<String, Void, ArrayList<HistoricValue>> {

		@Override
		public ArrayList<HistoricValue> doInBackground(String... params) {
			return AppDataManager.getInstance().getIndicadorHistory(params[0]);
		}

		@Override
		public void onPostExecute(ArrayList<HistoricValue> result) {
			// The same list feeds the chart first and then the rows. An empty result goes straight
			// to the error dialog.
			if (!result.isEmpty()) {
				buildChartHtml(result);
				showHistoryList(result);
			} else
				showError(getString(R.string.exErrorGeneral));
		}
	}
}
