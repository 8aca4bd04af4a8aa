package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Window;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.LoginActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.InfoWeb;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.ListInfo;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto.Contact;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto.LineActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.contacto.SucursalTelefonica;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.MasActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.InfoEconomica;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.acciones.DetalleAccion;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.cotizaciones.DetalleCotizacion;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.fondos.DetalleFondo;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.indicadores.DetalleIndicador;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias.DetalleNoticia;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias.FilterInformesActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.infoeconomica.noticias.PdfActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.productos.TipsList;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.redesSociales.RedesSocialesActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.redesSociales.VideoActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores.DetalleSimulacion;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores.SimuladorConsumo;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores.SimuladorHipotecario;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores.SimuladoresActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.visainfinite.DetailOffersActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.visainfinite.DetailVisaActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas.ListaOficinasActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas.NavigationOficinas;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas.OficinasActivity;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic.DetalleWeb;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic.SolicitaDocumentos;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic.UnClic;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que se encarga de centralizar los metodos que cambian de actividades
 *
 */
public class Navigator {

    /**
     * Instancia utilizada para hacer Singleton
     */
    public static Navigator instance;

    /**
     * Valor de seccion de tableta anterior
     */
    public int previous;

    /**
     * Valor de la seccion actual de tableta
     */
    public int current;

    /**
     * Obtiene la instancia de Navegador para realizar Singleton
     *
     * @return Instancia de navegador
     */
    public static Navigator getInstance() {

        // Lazy singleton with no synchronization; callers are expected to reach it from the UI
        // thread, otherwise two threads could each see null and build separate instances.
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Metodo para abrir la aplicacion de Layar. Si no se puede abrir, ofrece
     * instalarla desde el Market.
     *
     * @param activity Actividad donde se encuentra el elemento
     * @param info     Contenido a abrir en Layar
     */
    public void openLayar(HostActivity activity, String info) {
        try {
            Intent customIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("layar://" + info));
            // startActivity throws ActivityNotFoundException when no app handles the layar scheme;
            // that is the path that leads to the install dialog below.
            activity.startActivity(customIntent);
        } catch (Exception e) {
            // The dialog is built on the calling activity, so it is tied to that activity's window
            // and lifetime.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.MensajeLayar))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.acceptButton), (dialog, id) -> {
                        // The positive button hands off to the static helper so the market lookup
                        // and its web fallback live in one place.
                        Navigator.confirmLayarInstall(activity, dialog, id);
                    }).setNegativeButton(activity.getString(R.string.button_cancel),
                    (dialog, id) -> Navigator.cancelDialog(dialog, id));
            AlertDialog alert = builder.create();
            alert.show();
        }
        // The transition runs on both paths, also when only the dialog was shown and no new
        // activity was started.
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);

    }

    /**
     * Confirma la instalacion de Layar
     * @param activity Actividad que ejecuta la accion
     * @param dialog Dialogo a abrir
     * @param id identificador del dialogo
     */
    public static void confirmLayarInstall(HostActivity activity, DialogInterface dialog, int id) {
        // The dialog is cancelled before leaving, so it is not still showing when the user comes
        // back.
        dialog.cancel();
        Intent marketIntent;
        try {
            // Tries the store app's market scheme first; if no store app is installed,
            // startActivity throws and the catch opens the web address from resources instead.
            marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.layar"));
            activity.startActivity(marketIntent);
        } catch (Exception e) {
            marketIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(activity.getString(R.string.appStoreLayar)));
            // This second startActivity is not guarded, so a device with no browser for that
            // address lets the exception propagate.
            activity.startActivity(marketIntent);
        }
    }

    /**
     * Cancela el dialogo
     * @param dialog Dialogo que se debe cancelar
     * @param id Id del dialogo cancelado
     */
    public static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Metodo que lanza la actividad de la linea etica en dispositivos android
     *
     * @param activity Actividad en la que se ejecuta la accion
     * @param title    Titulo de la actividad
     */
    public void openLineActivity(BaseActivity activity, String title) {
        // The open* methods in this class share one pattern: start the target, finish the current
        // activity, then set the slide animation. Finishing the caller keeps it off the back
        // stack, so Back does not return to it.
        Intent intent = new Intent(activity, LineActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.finish();
        // overridePendingTransition must come right after startActivity/finish to affect that
        // transition; moving it earlier has no effect.
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que lanza la actividad de sucursal telefonica y cierra la actual
     *
     * @param activity Actividad en la que se ejecuta la accion
     * @param title    Titulo de la actividad
     */
    public void openSucursalTelefonica(BaseActivity activity, String title) {
        Intent intent = new Intent(activity, SucursalTelefonica.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que abre una lista de productos en dispositivos android
     *
     * @param activity Actividad actual
     * @param title    Titulo de la actividad
     */
    public void openListInfo(BaseActivity activity, String title) {
        Intent intent = new Intent(activity, ListInfo.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que debera abrir la actividad de tips y cerrar la actual
     *
     * @param activity Actividad actual en el sistema
     * @param title    Titulo del elemento a consultar
     * @param info Informacion importante para ser mostrada en la siguiente actividad
     */
    public void openTipsList(BaseActivity activity, String title, String[] info) {

        Intent intent = new Intent(activity, TipsList.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("title", title);
        // The array travels as a String[] extra and must be read back with getStringArrayExtra
        // under the same "info" key.
        intent.putExtra("info", info);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que debera abrir la actividad de detalle de la simulacion y
     * cerrar la actual
     *
     * @param activity Actividad actual
     * @param item Producto que se ve actualmente
     * @param value salida del resultado despues de realizar la simulacion
     */
    public void openSimulationDetail(BaseActivity activity, String item,
                                     String value) {

        Intent intent = new Intent(activity, DetalleSimulacion.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        // The target reads the product under "title" and the simulation result under "msg"; these
        // keys must match what DetalleSimulacion expects.
        intent.putExtra("title", item);
        intent.putExtra("msg", value);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openSolicitud(BaseActivity activity) {
        // "SOLICITAR": the documents to request the simulated credit
        setCurrent(14);
        Intent intent = new Intent(activity, SolicitaDocumentos.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que abre la actividad de simuladores de credito
     *
     * @param activity Actividad actual en ejecucion
     */
    public void openSimuladores(BaseActivity activity) {
        Intent intent = new Intent(activity, SimuladoresActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que abre la actividad de redes sociales
     *
     * @param activity Actividad actual en ejecucion
     */
    public void openRedesSociales(BaseActivity activity) {
        Intent intent = new Intent(activity, RedesSocialesActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que abre la actividad del simulador de consumo y cierra la
     * actividad actual
     *
     * @param activity Actividad que solicita la apertura del activity simulador
     *                 de consumo
     */
    public void openSimuladorConsumo(BaseActivity activity, int itemSelected) {
        Intent intent = new Intent(activity, SimuladorConsumo.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        // itemSelected travels as an int extra under "itemSelected".
        intent.putExtra("itemSelected", itemSelected);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que abra la actividad de simulador hipotecario y cierra la
     * actividad actual
     *
     * @param activity Actividad actual en ejecucion
     */
    public void openSimuladorHipotecario(BaseActivity activity) {
        Intent intent = new Intent(activity, SimuladorHipotecario.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que abre la actividad ejecutada en la gestion de oficinas en
     * android
     *
     * @param activity Actividad actual en ejecucion
     */
    public void openNavigationOficinas(ActivityStack activity) {
        // Takes an ActivityStack rather than a BaseActivity, so it can be called from activities
        // that are managed by that stack.
        Intent intent = new Intent(activity, NavigationOficinas.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que abre la actividad de detalle web de un item seleccionado en
     * android
     *
     * @param activity  Actividad actual. Actividad desde la cual se realiza la
     *                  llamada
     * @param url       URL a cargar en el detalle web
     * @param title     Titulo del detalle web
     */
    public void openWebDetail(BaseActivity activity, String url,
                              String title) {

        Intent intent = new Intent(activity, DetalleWeb.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que retorna la seccion anterior en el sistema
     *
     * @return Entero que indica la seccion anterior
     */
    public int getPrevious() {
        return previous;
    }

    /**
     * Metodo que retorna la seccion actual en el sistema
     *
     * @return Entero que indica la seccion actual
     */
    public int getCurrent() {
        return current;
    }

    /**
     * Metodo que permite establecer la nueva seccion actual del sistema. Lo
     * hace si hay un cambio en la seccion actual
     *
     * @param current Valor de la seccion a establecer
     */
    public void setCurrent(int current) {
        // Setting the same section again is ignored, so previous is not overwritten with the
        // current value and no log line is written.
        if (current != this.current) {
            // previous must be saved before current is overwritten, or both would end up holding
            // the new value.
            this.previous = this.current;
            this.current = current;
            Logger.log("Cambio de " + getSectionName(previous) + " a "
                    + getSectionName(this.current), LogLevel.INFO);
        }
    }

    /**
     * Metodo que retorna el nombre de una seccion. Se utiliza para los
     * logs
     *
     * @return String con el nombre de la seccion
     */
    public String getSectionName(int section) {

        // The list index is the section number, so this order must match the section constants
        // used by setCurrent callers. Inserting a name in the middle shifts every later section's
        // log name.
        ArrayList<String> names = new ArrayList<>();
        names.add("MENSAJES");
        names.add("SOLICITA_PRODUCTOS");
        names.add("SOLICITA_DOCUMENTOS");
        names.add("DETALLE_SIMULADOR");
        names.add("TIPS");
        names.add("UN_CLIC");
        names.add("SIMULADORES");
        names.add("MAS");
        names.add("REDES_SOCIALES");
        names.add("CONTACTO");
        names.add("TE_LLAMAMOS");
        names.add("CHAT");
        names.add("ASISTENCIA_CON_TARJETAS");
        names.add("INFO_CAMPANA");
        names.add("SOLICITAR");
        names.add("DETALLE_TARJETAS");
        names.add("CREDITO_DE_CONSUMO");
        names.add("NOTICIAS");
        names.add("INDICADORES");
        names.add("ACCIONES");
        names.add("COTIZACIONES");
        names.add("FONDOS");
        names.add("DETALLE_INDICADORES");
        names.add("DETALLE_ACCIONES");
        names.add("DETALLE_COTIZACIONES");
        names.add("SIMULADOR_HIPOTECARIO");
        names.add("SIMULADOR_CREDITO_CONSUMO");
        names.add("PRODUCTOS");
        names.add("NOTICIAS_FILTROS");
        names.add("OFICINAS");
        names.add("LISTA_OFICINAS");
        names.add("DETALLE_FONDOS");
        names.add("DETALLE_NOTICIAS");
        names.add("PDF_DETALLE_NOTICIAS");
        names.add("VIDEO_ACTIVITY");
        names.add("NAVIGATION_OFICINAS");
        names.add("DETALLE_WEB_UN_CLIC");
        names.add("DEMO");
        names.add("LINEA_ETICA");
        names.add("SOLICITA_DOCUMENTOS_EMPRESAS");
        names.add("SUCURSAL_TELEFONICA");
        names.add("SUCURSAL_FILIALES");
        names.add("VISA_INFINITE");
        names.add("DETAILS_LIST_VISA_INFINITE");
        names.add("OFFERS_VISA_INFINITE");
        names.add("DETAILS_VISA_INFINITE");
        names.add("DETAILS_OFFERS_VISA_INFINITE");
        names.add("DETAIL_FILIALES_LEASING");
        names.add("DETAIL_FILIALES_VALORES");
        names.add("DETAIL_FILIALES_SUFI");
        names.add("VISA_CONCIERGE");
        names.add("SEGUROS");
        names.add("FACTORING");
        names.add("TIPS_SEGURIDAD");


        // -1 means no section selected. Any other negative value falls into the index branch,
        // where names.get throws IndexOutOfBoundsException.
        if (section == -1) {
            return "NO_SELECTED";
        } else if (section < names.size()) {
            return names.get(section);
        } else {
            return "DESCONOCIDO";
        }

    }


    /**
     * Metodo que retorna a la primera actividad la app limpiando las sesiones
     * activas
     *
     * @param activityStack Activity que invoca la funcion
     */
    public void restartToLogin(ActivityStack activityStack) {

        // send logout to analytics engine
        Analytics.getInstance().sendAsync(AppConfig.getInstance().primary,
                AppConfig.getInstance().tertiary);
        // Clears the activities tracked by the stack before opening login, so Back from login does
        // not return into a signed-in screen.
        activityStack.clearAll();

        Intent intent = new Intent(activityStack, LoginActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activityStack.startActivity(intent);
        activityStack.finish();
        activityStack.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo que retorna a la actividad de login desde un TabActivity
     *
     * @param activity Activity que invoca la funcion
     */
    public void restartToLogin(TabActivity activity) {
        // send logout to analytics engine
        Analytics.getInstance().sendAsync(AppConfig.getInstance().primary,
                AppConfig.getInstance().tertiary);
        // Unlike the ActivityStack overload, this one does not call clearAll; it only finishes the
        // tab activity itself.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Muestra un dialog controlado por mensaje
     *
     * @param activity BaseActivity actual que esta en ejecucion
     * @param mesagge  Mensaje a desplegar en el dialogo
     */
    public void showMessageDialog(BaseActivity activity, String mesagge) {
        Dialog dialog = new MessageDialog(activity, mesagge);
        // requestWindowFeature has to be called before show(), since a window feature cannot be
        // changed after its content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back does not dismiss it; the MessageDialog is left to close itself.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Metodo para llamar a la aplicacion de video
     *
     * @param activity Activity que invoca el metodo
     * @param item     URL del video a reproducir
     */
    public void openVideo(BaseActivity activity, String item) {

        // Unlike most open* methods, the video, PDF, info-web, filter and detail screens below do
        // not finish the caller, so Back returns to it.
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("videoURL", item);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para cerrar una actividad
     *
     * @param activity Activity a cerrar
     */
    public void closeActivity(BaseActivity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para llamar a un numero
     *
     * @param activity Activity en la cual se va a encontrar el telefono
     * @param phone    Telefono a llamar, debe tener el formato solicitado en el
     *                 metodo: tel:phoneNumbers
     */
    public void dialNumber(BaseActivity activity, Uri phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; phone must already be a "tel:" Uri.
        Intent intent = new Intent(Intent.ACTION_DIAL, phone);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para compartir por mail
     *
     * @param activity Activity que invoca el metodo
     * @param item     Item a compartir por mail
     */
    public void shareByEmail(BaseActivity activity, String item) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, item);
        // The "message/rfc822" type narrows the chooser mostly to email apps.
        emailIntent.setType("message/rfc822");
        // The chooser title is a fixed English text, not taken from string resources like the
        // other texts here.
        activity.startActivity(Intent.createChooser(emailIntent, "Choose an email provider: "));
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir una URL
     *
     * @param activity Activity que invoca el metodo
     * @param item     URL a cargar
     */
    public void openViewUri(BaseActivity activity, Uri item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, item);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para enviar un mensaje de texto
     *
     * @param activity Activity que invoca el metodo
     * @param item     Mensaje a enviar
     */
    public void sendSms(BaseActivity activity, String item) {
        Intent intent = null;

        try {
            String uriString = "sms:";
            // Uri.parse does not throw for this fixed literal, so in practice the "smsto:" branch
            // is not reached.
            Uri smsUri = Uri.parse(uriString);
            intent = new Intent(Intent.ACTION_VIEW, smsUri);

        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        }
        // "sms_body" is the extra that SMS apps read to prefill the message text.
        intent.putExtra("sms_body", item);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para compartir por facebook
     *
     * @param activity Activity que invoca el metodo
     * @param item     Mensaje a compartir
     */
    public void shareToFacebook(BaseActivity activity, String item) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, item);
        boolean found = false;
        PackageManager pm = BaseActivity.getAppContext().getPackageManager();
        // Lists every activity that accepts a plain-text ACTION_SEND, so the target can be picked
        // out by class name.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
        for (ResolveInfo info : resInfo) {
            // Matches by substring of the activity class name, so the first handler whose name
            // contains "facebook" wins; the break stops after one launch.
            if (info.activityInfo.name.contains("facebook")) {
                ActivityInfo activity2 = info.activityInfo;
                ComponentName name = new ComponentName(activity2.applicationInfo.packageName, activity2.name);
                share.addCategory(Intent.CATEGORY_LAUNCHER);
                share.setComponent(name);
                found = true;
                // Started from the application context rather than the activity, and with no
                // FLAG_ACTIVITY_NEW_TASK set on the intent; the same holds for the Twitter and
                // WhatsApp methods.
                BaseActivity.getAppContext().startActivity(share);
                break;
            }
        }

        if (!found) {
            // The message is kept in the static BaseActivity.sessionMessage, which onResume uses to
            // rebuild the dialog.
            activity.presentContinueDialog(BaseActivity.sessionMessage = activity.getString(R.string.msgErrorFacebook));
        }

        // hideProgress runs on both outcomes, so a progress indicator shown by the caller is
        // always dismissed.
        activity.hideProgress();
    }

    /**
     * Metodo para compartir por twitter
     *
     * @param activity Activity que invoca el metodo
     * @param item     Mensaje a compartir
     */
    public void shareToTwitter(BaseActivity activity, String item) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.setType("text/plain");
        tweetIntent.putExtra(Intent.EXTRA_TEXT, item);
        boolean found = false;
        PackageManager packageManager = BaseActivity.getAppContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(
                tweetIntent,
                0);

        for (ResolveInfo resolveInfo : list) {
            // Same match by class-name substring as the Facebook case, here "twitter";
            // setClassName pins the intent to that one activity.
            if (resolveInfo.activityInfo.name.contains("twitter")) {
                tweetIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                found = true;
                BaseActivity.getAppContext().startActivity(tweetIntent);
                break;
            }
        }
        if (!found) {
            activity.presentContinueDialog(BaseActivity.sessionMessage = activity.getString(R.string.msgErrorTwitter));
        }
        activity.hideProgress();
    }

    /**
     * Metodo para compartir por whatsapp
     *
     * @param activity Activity que invoca el metodo
     * @param item     Mensaje a compartir
     */
    public void shareToWhatsapp(BaseActivity activity, String item) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, item);
        boolean found = false;
        PackageManager packageManager = BaseActivity.getAppContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(whatsappIntent,
                0);
        for (ResolveInfo resolveInfo : list) {
            // Same pattern with "whatsapp"; with no match the localized error is shown instead.
            if (resolveInfo.activityInfo.name.contains("whatsapp")) {
                whatsappIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                found = true;
                BaseActivity.getAppContext().startActivity(whatsappIntent);
                break;
            }
        }
        if (!found) {
            activity.presentContinueDialog(BaseActivity.sessionMessage = activity.getString(R.string.msgErrorwhatsapp));
        }
        activity.hideProgress();
    }

    /**
     * Metodo para cargar una url en el navegador
     *
     * @param context Activity que invoca el metodo
     * @param url     URL a cargar
     */
    public void openUrlString(BaseActivity context, String url) {
        // Uri.parse does not validate; a bad URL only fails when startActivity finds no handler,
        // and that exception is not caught here.
        Uri uri = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(launchBrowser);
        context.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir la aplicacion de youtube
     *
     * @param activity Activity que invoca el metodo
     */
    public void openYoutube(BaseActivity activity) {
        try {
            Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/examplebankgroup"));
            // setPackage limits the intent to the YouTube app; if it is missing, startActivity
            // throws and the catch opens the same address without a package.
            youtube.setPackage("com.google.android.youtube");
            activity.startActivity(youtube);
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/examplebankgroup")));
        }
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir la pagina de Facebook
     *
     * @param activity Activity que invoca el metodo
     */
    public void openFacebookPage(BaseActivity activity) {
        try {
            // The app-specific scheme is tried first; with no app for it, the web profile is
            // opened instead. The Twitter and Instagram methods below follow the same pattern.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/10000000000")));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplebank")));
        }
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir el perfil de Twitter
     *
     * @param activity Activity que invoca el metodo
     */
    public void openTwitterProfile(BaseActivity activity) {

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=examplebank")));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/examplebank")));
        }
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir la pagina de Instagram
     *
     * @param activity Activity que invoca el metodo
     */
    public void openInstagramPage(BaseActivity activity) {

        try {

            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=examplebank")));
        } catch (Exception e) {

            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.instagram.com/examplebank")));
        }
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir la actividad que muestra un PDF
     *
     * @param activity Activity que invoca el metodo
     * @param location Ubicacion del PDF a mostrar
     */
    public void openPdf(BaseActivity activity, String location) {
        Intent intent = new Intent(activity, PdfActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("location", location);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir la aplicacion en la tienda para calificarla
     *
     * @param activity Activity que invoca el metodo
     */
    public void rateApp(BaseActivity activity) {
        Intent intent = null;
        String packageName = activity.getPackageName();
        try {
            // Uses this app's own package id for the store page; the fallback opens the web
            // address from resources.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.appStoreBancolombia)));
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir informacion utilizando un webView
     *
     * @param activity Activity que invoca el metodo
     * @param url      URL a cargar en la web
     * @param title    Titulo o descripcion acerca de la informacion
     */
    public void openInfoWeb(BaseActivity activity, String url, String title) {

        Intent intent = new Intent(activity, InfoWeb.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir los detalles de informes
     *
     * @param activity Activity que invoca el metodo
     * @param strId    identification of the item
     * @param strTitle Title of the item
     */
    public void openFilterInformes(BaseActivity activity, String strId, String strTitle) {

        Intent intent = new Intent(activity, FilterInformesActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("strId", strId);
        intent.putExtra("strTitle", strTitle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir servicio Unclic
     *
     * @param activity Activity que invoca el metodo
     */
    public void openUnClic(BaseActivity activity) {

        Intent intent = new Intent(activity, UnClic.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Metodo para abrir la actividad de contacto
     *
     * @param activity Activity que invoca el metodo
     */
    public void openContact(BaseActivity activity) {

        Intent intent = new Intent(activity, Contact.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openDetailOffers(BaseActivity activity, Filter filter) {

        Intent intent = new Intent(activity, DetailOffersActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("type", filter);

        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openDetailVisa(BaseActivity activity, Filter filter) {

        Intent intent = new Intent(activity, DetailVisaActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("type", filter);

        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openInfoEconomica(BaseActivity activity) {

        Intent intent = new Intent(activity, InfoEconomica.class);
        // The last selected tab is passed on through the static InfoEconomica.tabState, so the
        // screen reopens on it. No transition animation is set here.
        intent.putExtra("tabselected", InfoEconomica.tabState);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
    }

    public void openDetalleIndicador(BaseActivity activity, String nombreIndicador, String fechaVigencia,
                                     int variacionIndicador, String valorIndicador) {

        Intent intent = new Intent(activity, DetalleIndicador.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

        intent.putExtra("nombreIndicador", nombreIndicador);
        intent.putExtra("fechaVigencia", fechaVigencia);
        // The variation is sent as an int under "variacion", not under the parameter name.
        intent.putExtra("variacion", variacionIndicador);
        intent.putExtra("valorIndicador", valorIndicador);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openDetalleAccion(BaseActivity activity, AccionInfo accionInfo) {

        Intent intent = new Intent(activity, DetalleAccion.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        // AccionInfo is put as an extra, so it must be Parcelable or Serializable for this
        // putExtra to compile.
        intent.putExtra("info", accionInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openDetalleCotizacion(BaseActivity activity, String nombre, String demanda,
                                      String oferta, String fecha) {

        Intent intent = new Intent(activity, DetalleCotizacion.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("nombre", nombre);
        // The demand and offer values go under the keys "idDemanda" and "idOferta".
        intent.putExtra("idDemanda", demanda);
        intent.putExtra("idOferta", oferta);
        intent.putExtra("fecha", fecha);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openDetalleFondo(BaseActivity activity, String fondo, String codigo) {

        Intent intent = new Intent(activity, DetalleFondo.class);
        intent.putExtra("fondo", fondo);
        // The fund code is sent under the "codigo" key. This is the only detail screen with no
        // FLAG_FROM_BACKGROUND and with the left-slide animations.
        intent.putExtra("codigo", codigo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

    }

    public void openDetalleNoticia(BaseActivity activity, Document document) {

        Intent intent = new Intent(activity, DetalleNoticia.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("info", document);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openOficinas(BaseActivity activity) {

        Intent intent = new Intent(activity, OficinasActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openListaOficinas(HostActivity activity) {
        Intent intent = new Intent(activity, ListaOficinasActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    public void openMas(BaseActivity activity) {

        Intent intent = new Intent(activity, MasActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

    /**
     * Same as the BaseActivity overload, for callers hosted in a TabActivity.
     */
    public void openMas(TabActivity activity) {
        Intent intent = new Intent(activity, MasActivity.class);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_out_right,
                R.anim.slide_in_right);
    }

}
