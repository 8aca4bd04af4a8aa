/*
 * Base screen for the app's activities: it sets up a shared header with exit and back buttons, a
 * session key, and a set of alert and progress dialogs. Each dialog has a show method that raises
 * a static visible flag, and dismiss or clear methods that hide the dialog or drop the flag.
 * Because the flags are static they outlive the activity, so onResume of whichever screen resumes
 * next rebuilds and reshows the pending dialog. Build methods only create a dialog while its field
 * is null, and present methods null the field first so a new message takes effect. Most dialog
 * buttons end by dismissing dialogs or calling logoutAndRestart.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalrelia.mobile.bancolombiaempresas.R;

public class BaseActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener {

	/**
	 * Dialog fields belong to each instance while their visible flags below are static, so a newly
	 * created screen starts with null dialogs but inherits the flags.
	 */
	public AlertDialog sessionCloseDialog;
	public AlertDialog nextDialog;

	public AlertDialog retryDialog;
	public AlertDialog updateDialog;
	public AlertDialog logoutDialog;
	/**
	 * Created at most once per instance by createProgressDialog.
	 */
	public volatile ProgressDialog progressDialog;

	/**
	 * Raised by showProgressDialog and lowered only by clearProgressVisible or hideProgress;
	 * onPause hides the dialog without touching it.
	 */
	public volatile static boolean progressVisible = false;
	public static boolean continueDialogVisible = false;
	public static boolean sessionCloseDialogVisible = false;
	public static boolean nextDialogVisible = false;
	public static boolean updateDialogVisible = false;
	// Estado de los dialogos de actualizacion
	public static boolean optionalUpdateVisible = false;
	/**
	 * Both update flags drive the single updateDialog; onResume checks the optional flag before
	 * the required one.
	 */
	public static boolean requiredUpdateVisible = false;
	/**
	 * Checked first in onResume, so it wins over every other pending dialog.
	 */
	public static boolean inactivityVisible = false;
	public static boolean retryDialogVisible = false;
	public static boolean logoutDialogVisible = false;
	// Read by LoginActivity on resume: no connection, or a session to drop before the next login
	public static boolean offline = false;
	/**
	 * restartSession sets this back to false before ending the session.
	 */
	public static boolean restartPending = false;
	// Set while the user is in another app opened from a screen; the close-app timer runs then
	public static boolean leftApp = false;
	/**
	 * Set in onCreate to the activity being created, so it refers to the most recently created
	 * screen.
	 */
	public static Context appContext;

	/**
	 * Message reused by onResume when it rebuilds the retry, update and logout dialogs; starts
	 * empty.
	 */
	public static String sessionMessage = "";
	/**
	 * Filled in onCreate, either from the value stored through Logger or from a newly generated
	 * pair of UUIDs joined by a vertical bar.
	 */
	public static String sessionKey = "";

	/**
	 * Loaded from assets on every onCreate and shared by all screens through these static fields.
	 */
	public static Typeface regularFont;
	public static Typeface boldFont;

	/**
	 * Found in the header layout that onCreate sets, and given the regular font there.
	 */
	public Button exitButton, backButton;
	public AlertDialog inactivityDialog;
	public AlertDialog continueDialog;

	/**
	 * Shared listener for every dialog built with this activity as its button listener: next,
	 * update, session close, and the one from buildContinueDialog. The clicked dialog is not
	 * identified, so a positive press dismisses the progress, session-close, next and update
	 * dialogs, clears their flags, and also clears both update flags.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (which == Dialog.BUTTON_POSITIVE) {
			dismissProgressDialog();
			dismissSessionCloseDialog();
			clearSessionCloseDialogVisible();
			dismissNextDialog();
			clearNextDialogVisible();
			dismissUpdateDialog();
			clearUpdateDialogVisible();
			dismissOptionalUpdateDialog();
			dismissRequiredUpdateDialog();
		} else if (which == Dialog.BUTTON_NEGATIVE) {
			// The negative branch cancels the clicked dialog first and then repeats the positive
			// steps except the required-update dismissal, so requiredUpdateVisible stays as it
			// was.
			dialog.cancel();
			dismissProgressDialog();
			dismissSessionCloseDialog();
			clearSessionCloseDialogVisible();
			dismissNextDialog();
			clearNextDialogVisible();
			dismissUpdateDialog();
			clearUpdateDialogVisible();
			dismissOptionalUpdateDialog();
		}

	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Each dismiss method does nothing when its dialog was never built or is already hidden, and
	 * leaves the matching static flag alone; callers pair it with the clear method.
	 */
	public void dismissLogoutDialog() {
		if (logoutDialog != null && logoutDialog.isShowing()) {
			logoutDialog.dismiss();
		}
	}

	public void dismissInactivityDialog() {
		if (inactivityDialog != null && inactivityDialog.isShowing()) {
			inactivityDialog.dismiss();
		}
	}

	public void dismissContinueDialog() {
		if (continueDialog != null && continueDialog.isShowing()) {
			continueDialog.dismiss();
		}
	}

	public void dismissRetryDialog() {
		if (retryDialog != null && retryDialog.isShowing()) {
			retryDialog.dismiss();
		}
	}

	/**
	 * Clear methods only reset the static flag, so onResume stops restoring that dialog; they do
	 * not hide it.
	 */
	public void clearNextDialogVisible() {
		nextDialogVisible = false;
	}

	public void clearUpdateDialogVisible() {
		updateDialogVisible = false;
	}

	public void clearLogoutDialogVisible() {
		logoutDialogVisible = false;
	}

	public void clearInactivityVisible() {
		inactivityVisible = false;
	}

	public void clearContinueDialogVisible() {
		continueDialogVisible = false;
	}

	public void clearRetryDialogVisible() {
		retryDialogVisible = false;
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void clearProgressVisible() {
		progressVisible = false;
	}

	public void dismissSessionCloseDialog() {
		if (sessionCloseDialog != null && sessionCloseDialog.isShowing()) {
			sessionCloseDialog.dismiss();
		}
	}

	public void clearSessionCloseDialogVisible() {
		sessionCloseDialogVisible = false;
	}

	/**
	 * Sets the label, text size and the blanco and transparente colour resources for ids 2, 3, 4,
	 * 6 and 7; any other id leaves the button untouched. For example, id 7 gets the
	 * reset-questions label at size 14, and the other four ids get size 16.
	 */
	public void styleButton(int buttonsId, Button button) {
		RelativeLayout.LayoutParams lp_btn;
		if (buttonsId == 2) {

			button.setText(getString(R.string.button_cancel));
			button.setTextSize(16);
			button.setTextColor(getResources().getColor(R.color.blanco));
			button.setBackgroundColor(getResources().getColor(R.color.transparente));

		} else if (buttonsId == 3) {

			button.setText(getString(R.string.acceptButton));
			button.setTextSize(16);

			button.setTextColor(getResources().getColor(R.color.blanco));
			button.setBackgroundColor(getResources().getColor(R.color.transparente));

		} else if (buttonsId == 4) {
			button.setText(getString(R.string.button_init));
			button.setTextSize(16);
			button.setTextColor(getResources().getColor(R.color.blanco));
			button.setBackgroundColor(getResources().getColor(R.color.transparente));

		} else if (buttonsId == 6) {

			button.setText(getString(R.string.txtSalir));
			button.setTextSize(16);
			button.setTextColor(getResources().getColor(R.color.blanco));
			button.setBackgroundColor(getResources().getColor(R.color.transparente));

		} else if (buttonsId == 7) {

			button.setText(getString(R.string.button_resetQuestions));
			button.setTextSize(14);
			button.setTextColor(getResources().getColor(R.color.blanco));
			button.setBackgroundColor(getResources().getColor(R.color.transparente));

			lp_btn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			lp_btn.setMargins(0, 0, 1, 0);

		}
	}

	/**
	 * Show methods raise the static flag before checking the dialog, so the flag is set even while
	 * the dialog is still null and a later onResume can show it; a dialog that is already visible
	 * is not shown again.
	 */
	public void showNextDialog() {
		nextDialogVisible = true;
		if (nextDialog != null && !nextDialog.isShowing()) {
			nextDialog.show();
		}
	}

	public void showLogoutDialog() {
		logoutDialogVisible = true;
		if (logoutDialog != null && !logoutDialog.isShowing()) {
			logoutDialog.show();
		}
	}

	public void showInactivityDialog() {
		inactivityVisible = true;
		if (inactivityDialog != null && !inactivityDialog.isShowing()) {
			inactivityDialog.show();
		}
	}

	public void showContinueDialog() {
		continueDialogVisible = true;
		if (continueDialog != null && !continueDialog.isShowing()) {
			continueDialog.show();
		}
	}

	public void showRetryDialog() {
		retryDialogVisible = true;
		if (retryDialog != null && !retryDialog.isShowing()) {
			retryDialog.show();
		}
	}

	/**
	 * Builds the progress dialog on first use for this activity and then shows it; later calls
	 * reuse the same instance.
	 */
	public void showProgress() {
		createProgressDialog(this);
		showProgressDialog();
	}

	public void showProgressDialog() {
		progressVisible = true;
		if (progressDialog != null && !progressDialog.isShowing()) {
			// Any exception from show is logged at ERROR level and swallowed, which leaves
			// progressVisible true.
			try {
				progressDialog.show();
			} catch (Exception e) {
				Logger.log(e.getMessage(), LogLevel.ERROR);
			}
		}
	}

	public void showSessionCloseDialog() {
		sessionCloseDialogVisible = true;
		if (sessionCloseDialog != null && !sessionCloseDialog.isShowing()) {
			sessionCloseDialog.show();
		}
	}

	/**
	 * The optional and required variants share updateDialog, so whichever update dialog was
	 * created first is the one shown; the two methods differ only in the flag they set.
	 */
	public void showOptionalUpdateDialog() {
		optionalUpdateVisible = true;
		if (updateDialog != null && !updateDialog.isShowing()) {
			updateDialog.show();
		}
	}

	public void showRequiredUpdateDialog() {
		requiredUpdateVisible = true;
		if (updateDialog != null && !updateDialog.isShowing()) {
			updateDialog.show();
		}
	}

	/**
	 * Dismisses and drops any earlier logout dialog so the build step creates a fresh one with
	 * this message, then shows it.
	 */
	public void presentLogoutDialog(String message, BaseActivity activity) {
		if (logoutDialog != null) {
			logoutDialog.dismiss();
			logoutDialog = null;
		}
		buildLogoutDialog(message, activity);
		showLogoutDialog();
	}

	public void presentContinueDialog(String message) {
		// The earlier continue dialog is dropped without being dismissed, and a new one is built
		// with buildContinueDialogAndReset.
		if (continueDialog != null) {
			continueDialog = null;
		}
		buildContinueDialogAndReset(message);
		showContinueDialog();
	}

	public void presentRetryDialog(String message, BaseActivity activity) {
		if (retryDialog != null) {
			retryDialog.dismiss();
			retryDialog = null;
		}
		buildRetryDialog(message, activity);
		showRetryDialog();
	}

	/**
	 * Called first in onResume. When the session is not expired, no close is showing, the session
	 * is not locked and the current screen id is none of -1, 31, 32 or 40, it calls
	 * logoutAndRestart. For example, screen 5 with such a session triggers it, while screen 31
	 * does not.
	 */
	public void handleNavigation() {
		if ((!SessionManager.expired && !SessionManager.closeShowing)
				&& !SessionState.locked
				&& NavigationHelperDialog.getInstance().getCurrentScreen() != -1
				&& NavigationHelperDialog.getInstance().getCurrentScreen() != 31
				&& NavigationHelperDialog.getInstance().getCurrentScreen() != 40
				&& NavigationHelperDialog.getInstance().getCurrentScreen() != 32
		) {
			NavigationHelperDialog.getInstance().logoutAndRestart(this);
		}

	}

	/**
	 * Unlike onPause, this also clears progressVisible before hiding the dialog.
	 */
	public void hideProgress() {
		clearProgressVisible();
		dismissProgressDialog();
	}

	/**
	 * Clears the optional flag even when nothing is showing, and hides the shared updateDialog
	 * whichever variant built it.
	 */
	public void dismissOptionalUpdateDialog() {
		optionalUpdateVisible = false;
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}

	public void dismissRequiredUpdateDialog() {
		requiredUpdateVisible = false;
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}

	/**
	 * Accept cancels and dismisses the dialog, clears its flag and calls logoutAndRestart on the
	 * given activity. The Builder is configured on every call, but a dialog is created only while
	 * logoutDialog is null, so a later message is ignored unless presentLogoutDialog nulls the
	 * field first.
	 */
	public void buildLogoutDialog(String message, final BaseActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.acceptButton), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						dialog.cancel();
						dismissLogoutDialog();
						clearLogoutDialogVisible();
						NavigationHelperDialog.getInstance().logoutAndRestart(activity);

					}
				});

		if (logoutDialog == null) {
			logoutDialog = builder.create();
		}
	}

	/**
	 * Both buttons route to this activity's onClick(DialogInterface, int). onResume calls this
	 * every time, but only the first call on an instance creates the dialog, so its first message
	 * stays.
	 */
	public void buildNextDialog(String message, BaseActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.positiveButton), this)
				.setNegativeButton(getResources().getString(R.string.negativeButton),
						this);

		if (nextDialog == null) {
			nextDialog = builder.create();
		}
	}

	/**
	 * Shares updateDialog with the optional and required variants; whichever creates it first
	 * decides its text and buttons.
	 */
	public void buildUpdateDialog(String message, BaseActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.positiveButton), this)
				.setNegativeButton(getResources().getString(R.string.negativeButton),
						this);

		if (updateDialog == null) {
			updateDialog = builder.create();
		}
	}

	/**
	 * Does nothing here, so clicks on views registered with this listener have no effect unless
	 * the method is overridden.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the stored value equals "no value", a new key of two random UUIDs is generated,
		// stored with setValue and used; otherwise the stored value becomes sessionKey.
		Logger logger = new Logger(this);
		String temp = logger.getValue();
		if (temp.compareTo("no value") == 0) {
			String temp2 = Logger.randomUuid();
			temp2 += "|" + Logger.randomUuid();
			logger.setValue(temp2);
			sessionKey = temp2;
		} else {
			sessionKey = temp;
		}

		appContext = this;

		// The header layout must be set before the findViewById calls below, which look the
		// buttons up in it.
		setContentView(R.layout.header_bancolombia);

		// Requests a 32-bit RGBA pixel format for the window surface.
		getWindow().setFormat(PixelFormat.RGBA_8888);

		regularFont = Typeface.createFromAsset(getAssets(), "fonts/trebuc.ttf");
		boldFont = Typeface.createFromAsset(getAssets(), "fonts/trebucbd.ttf");

		exitButton = (Button) findViewById(R.id.btnSalir);
		backButton = (Button) findViewById(R.id.btnBack);

		backButton.setTypeface(regularFont);
		exitButton.setTypeface(regularFont);

	}

	/**
	 * Stops the close-app timer that handleStop may have started.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppDataManager.getInstance().stopCloseAppTimer();
	}

	/**
	 * Back is consumed by returning true, so it never closes or leaves a screen; other keys get
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hides the progress dialog but leaves progressVisible unchanged.
	 */
	@Override
	public void onPause() {
		super.onPause();

		dismissProgressDialog();

	}

	/**
	 * Runs the navigation check, stops the close-app timer and makes sure the session-close and
	 * next dialogs exist. It then restores at most one dialog from the static flags, in this
	 * order: inactivity, session close, next, continue, retry, update, logout, optional update,
	 * required update. For example, with both retryDialogVisible and logoutDialogVisible true,
	 * only the retry dialog is shown.
	 */
	@Override
	public void onResume() {
		super.onResume();

		handleNavigation();
		AppDataManager.getInstance().stopCloseAppTimer();

		Resources res = getResources();
		buildSessionCloseDialog(res.getString(R.string.txtclosesesion), this);

		buildNextDialog(res.getString(R.string.lbl_next), this);

		// The inactivity dialog is built only in its own branch, while the retry, update, logout
		// and update-variant dialogs are rebuilt from sessionMessage.
		if (inactivityVisible) {
			buildInactivityDialog(res.getString(R.string.errorInactivity));
			showInactivityDialog();
		} else if (sessionCloseDialogVisible) {
			showSessionCloseDialog();
		} else if (nextDialogVisible) {
			showNextDialog();
		} else if (continueDialogVisible) {
			showContinueDialog();
		} else if (retryDialogVisible) {
			presentRetryDialog(sessionMessage, this);
		} else if (updateDialogVisible) {
			buildUpdateDialog(sessionMessage, this);
			// The update flag is already true on this path, so the dialog is shown directly.
			updateDialog.show();
		} else if (logoutDialogVisible) {
			presentLogoutDialog(sessionMessage, this);
		} else if (optionalUpdateVisible) {
			buildOptionalUpdateDialog(sessionMessage);
			showOptionalUpdateDialog();
		} else if (requiredUpdateVisible) {
			buildRequiredUpdateDialog(sessionMessage);
			showRequiredUpdateDialog();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * The text comes from the msgUpdate resource. Accept calls rateApp and then clears the
	 * optional flag and hides the dialog; cancel closes the dialog and clears the flag too.
	 */
	public void buildOptionalUpdateDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(getString(R.string.msgUpdate))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.acceptButton), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						Navigator.getInstance().rateApp(BaseActivity.this);
						dismissOptionalUpdateDialog();
					}
				}).setNegativeButton(getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.cancel();
						dialog.dismiss();
						dismissOptionalUpdateDialog();
					}
				});

		if (updateDialog == null) {
			updateDialog = builder.create();
		}
	}

	/**
	 * Has only an accept button and cannot be cancelled, so the dialog stays up until accept calls
	 * rateApp and dismisses it.
	 */
	public void buildRequiredUpdateDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(getString(R.string.msgUpdate))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.acceptButton), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						Navigator.getInstance().rateApp(BaseActivity.this);
						dismissRequiredUpdateDialog();

					}
				});

		if (updateDialog == null) {
			updateDialog = builder.create();
		}
	}


	/**
	 * Built on the given activity's context and wired to the shared onClick, unlike
	 * buildContinueDialogAndReset, whose accept only hides this dialog and clears
	 * continueDialogVisible.
	 */
	public void buildContinueDialog(String message, BaseActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.acceptButton), this);

		if (continueDialog == null) {
			continueDialog = builder.create();
		}
	}

	/**
	 * Accept also resets SessionManager.closeShowing before logoutAndRestart, so that check in
	 * handleNavigation no longer blocks.
	 */
	public void buildInactivityDialog(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.acceptButton), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						dialog.cancel();
						dismissInactivityDialog();
						clearInactivityVisible();

						SessionManager.closeShowing = false;

						NavigationHelperDialog.getInstance().logoutAndRestart(BaseActivity.this);

					}
				});

		if (inactivityDialog == null) {
			inactivityDialog = builder.create();
		}

	}

	public void buildContinueDialogAndReset(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(getString(R.string.acceptButton), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						dialog.cancel();
						dismissContinueDialog();
						clearContinueDialogVisible();

					}
				});

		if (continueDialog == null) {
			continueDialog = builder.create();
		}
	}

	/**
	 * Accept ends in logoutAndRestart on the given activity after hiding the dialog and clearing
	 * retryDialogVisible.
	 */
	public void buildRetryDialog(String message, BaseActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.acceptButton), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {

						dialog.cancel();
						dismissRetryDialog();
						clearRetryDialogVisible();

						NavigationHelperDialog.getInstance().logoutAndRestart(activity);

					}
				});

		if (retryDialog == null) {
			retryDialog = builder.create();
		}
	}

	/**
	 * Builds the dialog only once per instance, using the passed activity as its context; it
	 * cannot be cancelled with back or an outside touch.
	 */
	public void createProgressDialog(BaseActivity activity) {

		if (progressDialog == null) {

			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(getString(R.string.waitMessage));

			progressDialog.setCancelable(false);
		}

	}

	/**
	 * Both buttons go to the shared onClick, which dismisses this dialog and clears its flag
	 * whichever button is pressed.
	 */
	public void buildSessionCloseDialog(String message, BaseActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.positiveButton), this)
				.setNegativeButton(getResources().getString(R.string.negativeButton), this);

		if (sessionCloseDialog == null) {
			sessionCloseDialog = builder.create();
		}
	}

	public void dismissNextDialog() {
		if (nextDialog != null && nextDialog.isShowing()) {
			nextDialog.dismiss();
		}
	}

	/**
	 * Drops the current session so the next login page starts a new one.
	 */
	public void restartSession() {
		restartPending = false;
		SessionManager.getInstance().endSession();
	}

	/**
	 * Only raises leftApp; the timer is started later, in handleStop.
	 */
	public void notifyLeavingApp() {
		leftApp = true;
	}

	/**
	 * Once the app is out of sight after leaving it, it closes by itself after 10 minutes unless
	 * the user comes back (onResume stops the timer).
	 */
	public void handleStop() {
		// Does nothing unless notifyLeavingApp has run and handleReturnToApp has not cleared
		// leftApp since.
		if (leftApp) {
			AppDataManager.getInstance().startCloseAppTimer();
		}
	}

	/**
	 * Clears leftApp without stopping a running timer; onResume and onDestroy do that.
	 */
	public void handleReturnToApp() {
		leftApp = false;
	}

	public void dismissUpdateDialog() {
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}

}
