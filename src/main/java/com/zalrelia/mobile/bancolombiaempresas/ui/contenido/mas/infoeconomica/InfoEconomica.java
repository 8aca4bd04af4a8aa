/*
 * Hosts the economic-information screen as five tabs, each running its own activity, with a back
 * button and an exit button above them. onCreate must call setContentView before initViews looks
 * up the buttons. initTabs fills the static tabhost and tabState, which other screens reach
 * through setTabWidgetVisible and which stay in step with the user's tab choice. Back, from the
 * key or the button, either closes the expanded report list in NoticiasActivity with slide
 * animations or opens the Más screen.
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TabHost;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.acciones.AccionesActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.cotizaciones.CotizacionesActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.fondos.FondosActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.indicadores.IndicadoresActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias.NoticiasActivity;

import unnamed.MapStore;
import unnamed.Navigator;
import unnamed.SelectionCache;

public class InfoEconomica extends TabActivity implements View.OnClickListener {

	public Button btnSalir;
	public Button btnBack;

	/**
	 * Static so other activities can reach the tabs; it is null until initTabs has run, so
	 * setTabWidgetVisible must not be called before that.
	 */
	public static TabHost tabhost;
	public static int tabState;

	/**
	 * Code 1 hides the tab bar; 2 and any other value show it.
	 */
	public static void setTabWidgetVisible(int visibilityCode) {
		switch (visibilityCode) {
			case 1:
				tabhost.getTabWidget().setVisibility(View.GONE);
				break;
			case 2:
				tabhost.getTabWidget().setVisibility(View.VISIBLE);
				break;
			default:
				tabhost.getTabWidget().setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_info_economica);

		// A fresh SelectionCache replaces the shared one each time this screen is created, so
		// earlier selections are dropped.
		initDependencies();
		initViews();
		initTabs();
	}

	// Pestañas en el orden de las secciones 17 a 21; se abre la pedida en "tabselected".
	public final void initTabs() {
		tabhost = getTabHost();
		tabhost.addTab(tabhost.newTabSpec("noticias").setIndicator(getString(R.string.txtNoticias))
				.setContent(new Intent(this, NoticiasActivity.class)));
		tabhost.addTab(tabhost.newTabSpec("indicadores").setIndicator(getString(R.string.txtIndicadores))
				.setContent(new Intent(this, IndicadoresActivity.class)));
		tabhost.addTab(tabhost.newTabSpec("acciones").setIndicator(getString(R.string.txtAcciones))
				.setContent(new Intent(this, AccionesActivity.class)));
		tabhost.addTab(tabhost.newTabSpec("cotizaciones").setIndicator(getString(R.string.txtCotizaciones))
				.setContent(new Intent(this, CotizacionesActivity.class)));
		tabhost.addTab(tabhost.newTabSpec("fondos").setIndicator(getString(R.string.txtFondos))
				.setContent(new Intent(this, FondosActivity.class)));
		// With no "tabselected" extra the index is 0, the first tab; an extra of 3 opens the
		// fourth tab added above.
		tabState = getIntent().getIntExtra("tabselected", 0);
		tabhost.setCurrentTab(tabState);
		// Keeps tabState equal to the shown tab's index after each user switch, not just the one
		// picked at start.
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				tabState = tabhost.getCurrentTab();
			}
		});
	}

	public final void initDependencies() {
		// Carga de dependencias.
		MapStore.getInstance().selectionCache = new SelectionCache();
	}

	public final void initViews() {
		btnBack = (Button) findViewById(R.id.btnBack);
		btnSalir = (Button) findViewById(R.id.btnSalir);
		// Both buttons share this activity as listener; onClick tells them apart by reference.
		btnSalir.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnSalir.setText(getString(R.string.txtSalir));
		btnSalir.setTextSize(16);
		btnSalir.setTextColor(getResources().getColor(R.color.blanco));
		btnSalir.setBackgroundColor(getResources()
				.getColor(R.color.transparente));
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			goBack();
		} else if (v == btnSalir) {
			// Exit leaves the whole flow and returns to login, unlike back.
			Navigator.getInstance().restartToLogin(this);
		}
	}

	public final void goBack() {
		// While the report list is open, back closes it with slide animations instead of leaving:
		// the tab bar and newsList come in from below, reportList goes out downward.
		if (NoticiasActivity.expanded) {
			tabhost.getTabWidget().startAnimation(
					createSlideAnimation(1));
			NoticiasActivity.reportList.startAnimation(createSlideAnimation(2));
			NoticiasActivity.newsList
					.startAnimation(createSlideAnimation(1));
			NoticiasActivity.collapseReports();
		} else {
			// With no report list open, back leaves this screen for Más.
			Navigator.getInstance().openMas(this);
		}
	}

	// 1: entrada desde abajo con aparición; 2: salida hacia abajo con desvanecimiento
	public Animation createSlideAnimation(int i) {
		Animation slideAnimation = null;
		Animation fadeAnimation = null;
		// The screen height in pixels sets the slide distance, so the move spans the full display.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		switch (i) {
		case 1: {
			// For 1 the view starts heightPixels below its place and rises to it; with a 1920 px
			// screen it moves from y=1920 to 0 while fading from 0 to 1 over 1000 ms.
			slideAnimation = new TranslateAnimation(0.0f, 0.0f,
					displayMetrics.heightPixels, 0.0f);
			fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
			break;
		}
		case 2: {
			slideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f,
					displayMetrics.heightPixels);
			fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
			break;
		}
		}
		slideAnimation.setDuration(1000);
		fadeAnimation.setDuration(1000);
		fadeAnimation.setInterpolator(new DecelerateInterpolator());

		// false keeps each child's own interpolator, so only the fade decelerates and the slide
		// keeps its default timing.
		AnimationSet mAnimationSet = new AnimationSet(false);

		mAnimationSet.addAnimation(fadeAnimation);
		mAnimationSet.addAnimation(slideAnimation);
		return mAnimationSet;
	}

	/**
	 * Back runs goBack and is consumed: goBack either closes the report list or opens Más, so
	 * the default back handling, which would leave the tabs, does not run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		// Keys other than back get the default handling.
		return super.onKeyDown(keyCode, event);

	}
}
