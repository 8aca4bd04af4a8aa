/*
 * Tracks which numbered screen is shown and handles leaving the session through a single lazily
 * created shared instance. setCurrentScreen stores the previous screen and logs the change using
 * names from getScreenName. showExitDialog asks for confirmation. Its accept path runs the same
 * steps as logoutAndRestart: send analytics, start LoginActivity, finish the current activity and
 * set the slide transition. logoutFromContext follows those steps without the progress indicator.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;

import java.util.ArrayList;

public class NavigationHelperDialog
{
    /**
     * This stays 0 until setCurrentScreen changes the screen or setPreviousScreen sets it
     * directly.
     */
    public int previousScreen;
    public static NavigationHelperDialog instance;
    public BaseActivity activity = null;
    /**
     * The value -1 means no screen has been selected yet, and getScreenName reports it as
     * "NO_SELECTED".
     */
    public int currentScreen = -1;
    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static NavigationHelperDialog getInstance()
    {
        if (instance == null)
        {
            instance = new NavigationHelperDialog();
        }

        return instance;
    }

    /**
     * Attaches the login activity to the SessionManager singleton.
     */
    public void startSession(LoginActivity paramLoginActivity)
    {
        SessionManager
                .getInstance()
                .attach(paramLoginActivity);
    }

    /**
     * Set by LoginActivity on resume, so the exit dialog shown there answers through its onClick.
     */
    public DialogInterface.OnClickListener listener;

    /**
     * Asks before leaving the screen for login; accepting logs out and restarts at login.
     */
    public void showExitDialog(final BaseActivity paramBaseActivity)
    {
        // Stores the activity so that getActivity returns the last one that showed this dialog.
        this.activity = paramBaseActivity;
        // The dialog cannot be cancelled, so the user must press a button. When the activity is
        // the same object as listener, that listener handles the positive button. Otherwise
        // onAccept logs out. The negative button has no handler and only dismisses.
        new AlertDialog.Builder(paramBaseActivity)
                .setMessage(paramBaseActivity.getString(R.string.txtclosesesion))
                .setCancelable(false)
                .setPositiveButton(paramBaseActivity.getString(R.string.positiveButton),
                        paramBaseActivity == listener ? listener : (dialog, which) -> onAccept(paramBaseActivity))
                .setNegativeButton(paramBaseActivity.getString(R.string.negativeButton), null)
                .show();
    }

    public void onAccept(BaseActivity paramBaseActivity)
    {
        logoutAndRestart(paramBaseActivity);
    }

    public BaseActivity getActivity()
    {
        return this.activity;
    }

    public int getCurrentScreen()
    {
        return this.currentScreen;
    }

    /**
     * The name list is rebuilt on every call, and the position in the list is the screen number.
     * For example, 31 gives "LOGIN" and 4 gives "ACCOUNTS".
     */
    public String getScreenName(int paramInt)
    {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add("CONTRAORDENARCHEQUES");//0
        localArrayList.add("TRANSFERIR");//1
        localArrayList.add("PAGOS");//2
        localArrayList.add("BLOQUEOS");//3
        localArrayList.add("ACCOUNTS");//4
        localArrayList.add("SECCONDPASS");//5
        localArrayList.add("DIALOG");//6
        localArrayList.add("CONFIRM");//7
        localArrayList.add("LISTACCOUNTS");//8
        localArrayList.add("MOVEMENTS");//9
        localArrayList.add("DETALLE");//10
        localArrayList.add("QUESTIONS");//11
        localArrayList.add("SEGURIDAD");//12
        localArrayList.add("FIDUCIARIA");//13
        localArrayList.add("PAGOS MENU TAB");//14
        localArrayList.add("CUENTAS_FACTURA");//15
        localArrayList.add("PAGO_FACTURA_SIN_VALIDACION");//16
        localArrayList.add("PAGO_FACTURA_CON_VALIDACION");//17
        localArrayList.add("PAGO_FACTURA_PAGACUENTA");//18
        localArrayList.add("VALOR_NUMERICO");//19
        localArrayList.add("PAGADOR_LOCAL");//20
        localArrayList.add("CONCEPTO_VALOR");//21
        localArrayList.add("LISTACCOUNTSBEAN");//22
        localArrayList.add("INSCRIBIR_PRODUCTOS_WIZARD");//23
        localArrayList.add("LISTA_BANCOS");//24
        localArrayList.add("LISTA_CUENTAS");//25
        localArrayList.add("LISTA_CARTERAS");//26
        localArrayList.add("INGRESO_NUMERO_CUENTA");//27
        localArrayList.add("INGRESO_NOMBRE_CUENTA");//28
        localArrayList.add("LISTA_DOCUMENTOS");//29
        localArrayList.add("INGRESO_NUMERO_DOCUMENTO");//30
        localArrayList.add("LOGIN");//31
        localArrayList.add("LOGIN_PASS");//32
        localArrayList.add("TRANSFERIR_P2P");//33
        localArrayList.add("CUENTA_DESTINO");//34
        localArrayList.add("NOTIFICACIONES_ACTIVITY");//35
        localArrayList.add("PAGO_TARJETA_NO_PROPIA");//36
        localArrayList.add("INPUT_TARJETA_NO_PROPIA");//37
        localArrayList.add("BUSQUEDA_MOVIMIENTOS");//38
        localArrayList.add("CENTRO_DE_MENSAJES");//39
        localArrayList.add("LOGIN_CENTRO_DE_MENSAJES");//40
        localArrayList.add("MENU_QR");//41
        localArrayList.add("GENERATE_QR");//42
        localArrayList.add("QR_FIXED_VALUE");//43
        localArrayList.add("ENTER_VALUE");//44
        localArrayList.add("SCAN_QR");//45
        localArrayList.add("PAYMENT_QR");//46
        localArrayList.add("CONFIGURATE_FAST_PAY");//47
        localArrayList.add("LOGIN_FAST_PAY");//48
        localArrayList.add("SCAN_ACTIVITY");//49
        if (paramInt == -1) {
            return "NO_SELECTED";
        }
        // Indexes from the list size (50) upward fall through to "DESCONOCIDO".
        if (paramInt < localArrayList.size()) {
            return (String)localArrayList.get(paramInt);
        }
        return "DESCONOCIDO";
    }

    /**
     * Setting the same value again does nothing, so previousScreen keeps the earlier screen. For
     * example, when the current screen is 4 and the call passes 9, previousScreen becomes 4 and
     * the log reads "Cambio de ACCOUNTS a MOVEMENTS".
     */
    public void setCurrentScreen(int paramInt)
    {
        if (paramInt != this.currentScreen)
        {
            this.previousScreen = this.currentScreen;
            this.currentScreen = paramInt;
            Logger.log("Cambio de " + getScreenName(this.previousScreen) + " a " + getScreenName(this.currentScreen), LogLevel.INFO);
        }
    }

    /**
     * Sets the value directly, without logging and without touching currentScreen.
     */
    public void setPreviousScreen(int paramInt)
    {
        this.previousScreen = paramInt;
    }

    /**
     * Analytics are sent before navigation, using the primary and tertiary values from AppConfig.
     */
    public void logoutAndRestart(BaseActivity paramBaseActivity)
    {
        Analytics
                .getInstance()
                .sendAsync(AppConfig.getInstance().primary, AppConfig.getInstance().tertiary);
        paramBaseActivity.showProgress();
        Intent localIntent = new Intent(paramBaseActivity, LoginActivity.class);
        localIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        paramBaseActivity.startActivity(localIntent);
        paramBaseActivity.finish();
        // The transition override comes after startActivity and finish so that it applies to this
        // switch of activities.
        paramBaseActivity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    /**
     * The context must be an Activity, because the casts below throw ClassCastException otherwise.
     */
    public void logoutFromContext(Context paramContext)
    {
        Analytics
                .getInstance()
                .sendAsync(AppConfig.getInstance().primary, AppConfig.getInstance().tertiary);
        Intent localIntent = new Intent(paramContext, LoginActivity.class);
        localIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        paramContext.startActivity(localIntent);
        ((Activity)paramContext).finish();
        ((Activity)paramContext).overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }
}
