/*
 * Gives the screens one place to get their data. Almost every getter forwards to the
 * LocalDataService singleton, logs any exception through Logger, and returns a fallback instead:
 * an empty list or array, 0, an empty string or null. Only getAccionesFor lets its checked
 * exceptions reach the caller. The class also runs an inactivity timer: startCloseAppTimer posts
 * closeTask on a Handler built on first use, stopCloseAppTimer removes it, and when the task fires
 * it reaches closeApp through triggerCloseApp. Benefit lists and the selected benefit are kept in
 * the MapStore singleton, which getFilteredBenefits refreshes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.splash;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;

/**
 * The only instance state is the timer handler and closeTask; benefit state lives in MapStore, not
 * here.
 */
public class AppDataManager {

	/**
	 * Created on the first getInstance call and reused after that; because the field is public,
	 * other code can also read or replace it directly.
	 */
	public static AppDataManager instance = null;
	/**
	 * Stays null until the first startCloseAppTimer call, which is why stopCloseAppTimer checks it
	 * before removing callbacks.
	 */
	public Handler handler = null;

	public static AppDataManager getInstance() {
		if (instance == null)
			instance = new AppDataManager();
		return instance;
	}

	/**
	 * Static hop used by closeTask, so the anonymous Runnable reaches closeApp on the manager
	 * passed in.
	 */
	public static void triggerCloseApp(AppDataManager manager) {
		manager.closeApp();
	}

	public ArrayList<AccionInfo> getAccionCategories() {
		ArrayList<AccionInfo> lista = new ArrayList<AccionInfo>();
		try {
			// The assignment happens only if the call returns, so on any exception the empty list
			// made above is returned. The getters below repeat this replace-on-success pattern.
			lista = LocalDataService.getInstance().getAccionCategories();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	public FondoInfo[] getFondos() {
		// The fallback is a zero-length array, so callers can loop over the result without a null
		// check when loading throws.
		FondoInfo[] listaFondos = {};

		try {
			listaFondos = LocalDataService.getInstance().getFondos();
		} catch (IOException e) {

			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return listaFondos;
	}

	public ArrayList<Category> getIndicadorCategories() {
		// Any failure yields the empty list made here, so an empty result can mean either no
		// categories or an error.
		ArrayList<Category> lista = new ArrayList<Category>();
		try {
			lista = LocalDataService.getInstance().getIndicadorCategories();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;

	}

	/**
	 * An amount of 0 is returned on failure, so callers cannot tell 0 from an error.
	 */
	public int getMinimumAmount(int destino) {
		int minimumAmount = 0;
		try {
			minimumAmount = LocalDataService.getInstance().getMinimumAmount(destino);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return minimumAmount;

	}

	/**
	 * Same empty-list fallback; callers that fill a picker from it get no options on failure.
	 */
	public ArrayList<String> getTermOptions() {
		ArrayList<String> lista = new ArrayList<String>();
		try {
			lista = LocalDataService.getInstance().getTermOptions();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);

		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	/**
	 * Returns nothing, so a failure is visible only in the log.
	 */
	public void loadPointsNear(final double[] coordinates) {
		try {
			LocalDataService.getInstance().loadPointsNear(coordinates);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
	}

	public PolylineOptions buildRoute(final LatLng startPoint, final LatLng endPoint) {
		// On failure the caller gets this fresh PolylineOptions, which holds no points.
		PolylineOptions result = new PolylineOptions();

		try {
			result = LocalDataService.getInstance().buildRoute(startPoint, endPoint);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}

		return result;
	}

	public ArrayList<String> getSegments() {
		ArrayList<String> lista = new ArrayList<String>();

		try {
			lista = LocalDataService.getInstance().getSegments();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}

		return lista;
	}

	public ArrayList<FilterOption> getFilterServices() {
		ArrayList<FilterOption> lista = new ArrayList<>();
		try {
			lista = LocalDataService.getInstance().getFilterServices();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);

		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	/**
	 * Unlike the list getters, this returns null rather than an empty list when the lookup fails,
	 * so callers must check for null.
	 */
	public ArrayList<GeoResult> getGeocodeResults(String address) {
		try {
			return LocalDataService.getInstance().getGeocodeResults(address);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);

		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return null;
	}

	/**
	 * Returns 0 on failure, indistinguishable from a real zero rate.
	 */
	public double getPolicyRate() {
		try {
			return LocalDataService.getInstance().getPolicyRate();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return 0d;
	}

	/**
	 * Like getPolicyRate, a failure returns 0 and cannot be told apart from a real zero rate.
	 */
	public double getNmvRate() {
		try {
			return LocalDataService.getInstance().getNmvRate();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return 0d;
	}

	/**
	 * The rate depends on the ingreso argument passed through unchanged, and any failure returns
	 * 0.
	 */
	public double getRate(int ingreso) {
		try {
			return LocalDataService.getInstance().getRate(ingreso);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return 0d;
	}

	public ArrayList<String> getRateTypes() {
		ArrayList<String> lista = new ArrayList<String>();
		try {
			lista = LocalDataService.getInstance().getRateTypes();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}

		return lista;
	}

	/**
	 * Returns 0 on failure, the same as getPolicyRate.
	 */
	public double getVisRate(long valor, int ingreso) {
		try {
			return LocalDataService.getInstance().getVisRate(valor, ingreso);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return 0d;
	}

	/**
	 * Stores the list reference in MapStore for getCurrentBenefits to return later;
	 * getFilteredBenefits calls this after each successful lookup.
	 */
	public void setBenefits(final ArrayList<VisaBenefit> benefits) {
		MapStore.getInstance().benefits = benefits;
	}

	/**
	 * Pairs with getSelectedBenefit: the value set here is the one later read back from MapStore.
	 */
	public void setSelectedBenefit(final VisaBenefit benefit) {
		MapStore.getInstance().selectedBenefit = benefit;
	}

	/**
	 * Every call posts on the same handler, so stopCloseAppTimer cancels each task posted. A
	 * Handler built with no Looper argument binds to the calling thread's Looper, so this must run
	 * on a Looper thread such as the main thread.
	 */
	public void startCloseAppTimer() {
		// closes the app after ten minutes
		if (handler == null)
			handler = new Handler();
		Logger.log("StartCloseApp", LogLevel.INFO);
		// 600000 ms is 10 × 60 × 1000. A second call without a stop queues another closeTask
		// instead of resetting the first, so the earlier one still fires on its own schedule.
		handler.postDelayed(closeTask, 600000L);
	}

	public void stopCloseAppTimer() {
		Logger.log("StopCloseApp", LogLevel.INFO);

		// removeCallbacks drops every pending post of closeTask. Before the first start the
		// handler is null, so only the log line runs.
		if (handler != null)
			handler.removeCallbacks(closeTask);
	}

	public HashMap<String, String> checkForUpdate(BaseActivity baseActivity)
	{
		// The returned map holds the strings "true" or "false" under "version" and "Obligatory".
		// Both start as "false" and stay that way on any failure, so an error reads as no update.
		// The server key read below is lowercase "obligatory", while the returned key is
		// capitalized.
		HashMap<String, String> updateInfo = new HashMap<String, String>();

		updateInfo.put("version","false");
		updateInfo.put("Obligatory","false");

		try
        {

		 	LocalDataService data = LocalDataService.getInstance();
		 	HashMap<String, String> versions = data.getVersionInfo();

			String latestVersion = versions.get("version");
			// A missing "version" key throws NullPointerException here, which the generic catch
			// handles, leaving both flags false.
			Objects.requireNonNull(latestVersion);
			// parseBoolean gives false for a missing key or for any text other than "true" (case
			// ignored), so an update is optional unless the server says otherwise.
			boolean obligatory = Boolean.parseBoolean(versions.get("obligatory"));
			// getPackageInfo can throw NameNotFoundException, which ends up in the generic catch.
			String currentVersion = baseActivity.getPackageManager().getPackageInfo(baseActivity.getPackageName(),0).versionName;

            // compare the versions part by part; a missing part counts as 0, so server "1.2" and
            // current "1.2.0" are equal, and "1.10" is newer than "1.9"
            String[] latestParts = latestVersion.split("\\.");
            String[] currentParts = currentVersion.split("\\.");
            // A negative value means the installed version is older. For example, with current
            // "1.9" and server "1.10": part 0 compares 1 with 1, giving 0; part 1 compares 9 with
            // 10, giving -1, and the loop stops.
            int comparison = 0;
            for (int i = 0; comparison == 0 && i < Math.max(latestParts.length, currentParts.length); i++)
            {
                // A non-numeric part such as "2-beta" throws NumberFormatException, which lands in
                // the generic catch.
                comparison = Integer.compare(i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0,
                        i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0);
            }

			// Only an older installed version sets the flags. Equal or newer versions leave both
			// false, and obligatory is applied only when an update exists.
			if (comparison < 0)
			{
				updateInfo.put("version","true");
				if(obligatory)
				{
					updateInfo.put("Obligatory","true");
				}
			}
		}
		catch (IOException e)
        {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		}
        catch (JSONException e)
        {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		}
        catch (Exception e)
        {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}

		return updateInfo;
	}

	/**
	 * The field is final so the same Runnable instance is both posted and removed; removeCallbacks
	 * matches by identity, so a new Runnable each time could not be cancelled.
	 */
	public final Runnable closeTask = new Runnable() {
		@Override
		public void run() {

			AppDataManager.triggerCloseApp(AppDataManager.this);

		}
	};

	public final void closeApp() {
		Logger.log("CloseApp", LogLevel.INFO);

		// Starts the splash activity from the application context and passes an "exit" extra that
		// the splash screen can read.
		final Intent splash = new Intent(BaseActivity.getAppContext(), splash.class);
		// CLEAR_TOP finishes any activities sitting above an existing splash instance in the task,
		// bringing that splash to the front.
		splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		splash.putExtra("exit", true);
		BaseActivity.getAppContext().startActivity(splash);
		// Session teardown and the analytics send run only while a session is live, so closing
		// without a session skips both.
		if (SessionManager.sessionActive) {
			SessionManager.getInstance().endSession();
			Analytics.getInstance().sendAsync(AppConfig.getInstance().primary, AppConfig.getInstance().tertiary);
		}
		// The app context may not be an Activity; the resulting ClassCastException is caught and
		// logged at INFO level so closeApp carries on to the next step.
		try {
			((Activity) BaseActivity.getAppContext()).finish();
		} catch (Exception e) {
			Logger.log("Exception: Activity", LogLevel.INFO);
		}

		// The same guard covers the top of ActivityStack, which may be null or not a HostActivity.
		try {
			((HostActivity) ActivityStack.getTopActivity()).finish();
		} catch (Exception e) {
			Logger.log("Exception: FragmentActivity", LogLevel.INFO);
		}

	}

	public void hideKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// requireNonNull makes a missing input service throw here; the flags value 0 asks for no
		// special hide behavior.
		Objects.requireNonNull(imm).hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public ArrayList<AccionInfo> getFavoriteAcciones() {
		ArrayList<AccionInfo> lista = new ArrayList<AccionInfo>();
		try {
			lista = LocalDataService.getInstance().getFavoriteAcciones();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	/**
	 * Type 1 slides up from one screen height below while fading in; type 2 slides down by one
	 * screen height while fading out. Both parts last 1000 ms.
	 */
	public Animation createSlideAnimation(int type, BaseActivity baseActivity) {

		Animation slide = null;
		Animation animtFade = null;

		DisplayMetrics metrics = new DisplayMetrics();
		baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Using the display height in pixels makes the slide travel exactly one screen.
		int height = metrics.heightPixels;

		switch (type) {
		case 1:
			slide = new TranslateAnimation(0, 0, height, 0);
			animtFade = new AlphaAnimation(0.0f, 1.0f);
			break;

		case 2:
			slide = new TranslateAnimation(0, 0, 0, height);
			animtFade = new AlphaAnimation(1f, 0.0f);
			break;
		}

		slide.setDuration(1000);
		animtFade.setDuration(1000);
		animtFade.setInterpolator(new DecelerateInterpolator());

		// Passing false lets each child keep its own interpolator, so only the fade decelerates
		// while the slide keeps its default.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(animtFade);
		set.addAnimation(slide);
		return set;

	}

	public ArrayList<VisaBenefit> getCurrentBenefits() {

		return MapStore.getInstance().benefits;

	}

	public ArrayList<VisaBenefit> getFilteredBenefits(BaseActivity baseActivity, Filter category) {

		// On success MapStore is refreshed with the filtered list, so a later getCurrentBenefits
		// returns the same list. On failure MapStore keeps its previous list while the caller gets
		// an empty one.
		ArrayList<VisaBenefit> benefitList = new ArrayList<>();
		try {
			benefitList = LocalDataService.getInstance().getFilteredBenefits(baseActivity, category);
			setBenefits(benefitList);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return benefitList;
	}

	public ArrayList<HtmlBanner> getBanners() {
		ArrayList<HtmlBanner> listaBanners = new ArrayList<HtmlBanner>();

		try {
			listaBanners = LocalDataService.getInstance().getBanners();

		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return listaBanners;
	}

	public ArrayList<Report> getReportTypes() {
		// Only IOException gets its own branch; any other failure is logged under the generic
		// "Exception" prefix.
		ArrayList<Report> reportList = new ArrayList<Report>();
		try {
			reportList = LocalDataService.getInstance().getReportTypes();

		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);

		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return reportList;
	}

	public ArrayList<Quote> getQuoteCategories() {
		ArrayList<Quote> lista = new ArrayList<Quote>();
		try {
			lista = LocalDataService.getInstance().getQuoteCategories();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	public ArrayList<Report> getReportsByType(String tipo) {

		ArrayList<Report> reportList = new ArrayList<>();
		try {
			reportList = LocalDataService.getInstance().getReportsByType(tipo);

		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);

		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return reportList;
	}

	public ArrayList<String> getCredits() {
		ArrayList<String> lista = new ArrayList<String>();
		try {
			lista = LocalDataService.getInstance().getCredits();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	public ArrayList<HistoricValue> getIndicadorHistory(String indicador) {
		ArrayList<HistoricValue> lista = new ArrayList<>();
		try {
			lista = LocalDataService.getInstance().getIndicadorHistory(indicador);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	public ArrayList<AccionInfo> getAccionDetail(final String nemotecnico, final String emisor) {
		ArrayList<AccionInfo> lista = new ArrayList<AccionInfo>();
		try {
			lista = LocalDataService.getInstance().getAccionDetail(nemotecnico, emisor);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	/**
	 * The only getter here that lets IOException and JSONException reach the caller, so every
	 * caller must handle them.
	 */
	public ArrayList<AccionInfo> getAccionesFor(String categoria) throws JSONException, IOException {

		return LocalDataService.getInstance().getAccionesFor(categoria);

	}

	public ArrayList<Quote> getQuoteHistory(String oferta, String demanda) {

		ArrayList<Quote> lista = new ArrayList<Quote>();
		try {
			lista = LocalDataService.getInstance().getQuoteHistory(oferta, demanda);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;

	}

	public FondoInfo[] getFondoDetail(String codigo) {
		// Same zero-length array fallback as getFondos.
		FondoInfo[] listaFondos = {};

		try {
			listaFondos = LocalDataService.getInstance().getFondoDetail(codigo);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return listaFondos;
	}

	public ArrayList<IndicadorInfo> getIndicadoresFor(String categoria) {
		ArrayList<IndicadorInfo> lista = new ArrayList<IndicadorInfo>();
		try {
			lista = LocalDataService.getInstance().getIndicadoresFor(categoria);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	/**
	 * Returns an empty string on failure, unlike getGeocodeResults, which returns null.
	 */
	public String getReportDescription(String informe) {
		try {
			return LocalDataService.getInstance().getReportDescription(informe);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return "";
	}

	public ArrayList<Quote> getQuotesFor(String categoria) {

		ArrayList<Quote> lista = new ArrayList<Quote>();

		try {
			lista = LocalDataService.getInstance().getQuotesFor(categoria);
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}

		return lista;

	}

	public ArrayList<FilterOption> getScheduleTypes() {

		ArrayList<FilterOption> lista = new ArrayList<>();
		try {
			lista = LocalDataService.getInstance().getScheduleTypes();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);

		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	/**
	 * Posts are added in the order Facebook, Twitter, YouTube, Instagram. A failure partway through returns
	 * the posts added before it.
	 */
	public ArrayList<SocialPost> getSocialPosts(Context con) {

		ArrayList<SocialPost> lista = new ArrayList<>();
		try {

			lista.add(LocalDataService.getInstance().getFacebookPost(con));
			lista.add(LocalDataService.getInstance().getTwitterPost(con));
			lista.add(LocalDataService.getInstance().getYouTubePost(con));
			lista.add(LocalDataService.getInstance().getInstagramPost(con));

		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return lista;
	}

	public VisaBenefit getSelectedBenefit() {

		return MapStore.getInstance().selectedBenefit;

	}

	/**
	 * Cached checks select reports by index, so checks[i] must line up with
	 * categories.get(category).get(i). With no cache entry, every report matching the
	 * category name is used.
	 */
	public ArrayList<Document> getReportDocuments(final String category) {
		ArrayList<Report> reportList = new ArrayList<>();
		ArrayList<Document> docList = new ArrayList<>();
		final SelectionCache selectionCache = MapStore.getInstance().selectionCache;

		try {

			// Any entry in checkStates takes precedence over the full list, even one whose checks
			// are all false. Such an entry yields an empty report list.
			if (selectionCache.checkStates.containsKey(category)) {

				// only the reports whose check is set
				boolean[] checks = selectionCache.checkStates.get(category);
				for (int i = 0; i < checks.length; i++) {
					if (checks[i])
						reportList.add(selectionCache.reportsByType.get(category).get(i));
				}
			} else {

				reportList = LocalDataService.getInstance().getReportsByType(category);
			}
			// Both branches feed the chosen reports to buildDocuments; if it throws, docList stays
			// empty.
			docList = LocalDataService.getInstance().buildDocuments(reportList);

		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}
		return docList;
	}

	public ArrayList<String> getIncomes() {
		ArrayList<String> lista = new ArrayList<String>();
		try {
			lista = LocalDataService.getInstance().getIncomes();
		} catch (IOException e) {
			Logger.log("IOException " + e.toString(), LogLevel.ERROR);
		} catch (JSONException e) {
			Logger.log("JSONException " + e.toString(), LogLevel.ERROR);
		} catch (Exception e) {
			Logger.log("Exception " + e.toString(), LogLevel.ERROR);
		}

		return lista;

	}
}
