/*
 * Robolectric tests cover the credit simulators: the menu that opens them, the mortgage and
 * consumer calculations with their messages, the consumer's input checks and the result screen's
 * buttons. mortgage() and consumer() build a simulator, wait for its spinners to load from
 * ReplacementServer and fill in its fields. A result arrives as the msg extra of the next started
 * screen, read with awaitNext(). A refused input shows up as the latest alert's message instead.
 * DetalleSimulacion's back target follows the value set with Navigator.getInstance().setCurrent().
 */
package com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.simuladores;

import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.mas.Apps.awaitNext;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.next;
import static com.zalrelia.mobile.bancolombiaempresas.ui.contenido.Screens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.Wait;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.unclic.SolicitaDocumentos;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;
import unnamed.Navigator;

/** Server rates: 1.45% a month; mortgage 12.5% a year, or the social-housing rate of the income band. */
@RunWith(RobolectricTestRunner.class)
public class SimuladoresTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void menuOpensTheMortgageAndEachConsumerSimulator() {
        SimuladoresActivity menu = Robolectric.buildActivity(SimuladoresActivity.class).setup().get();
        Wait.until(() -> menu.listView.getAdapter() != null);
        // Menu row 0 opens the mortgage simulator; row 2 opens the consumer one with itemSelected
        // 1.
        menu.listView.performItemClick(null, 0, 0);
        assertEquals(SimuladorHipotecario.class.getName(), screen(next(menu)));
        menu.listView.performItemClick(null, 2, 2);
        Intent consumer = next(menu);
        assertEquals(SimuladorConsumo.class.getName(), screen(consumer));
        assertEquals(1, consumer.getIntExtra("itemSelected", -1));
    }

    @Test
    public void mortgageFeeAtTheIncomeBandsRateOrAboveTheCapAtPolicyRateOn70Percent() {
        // An empty loan is refused with txtCamposVacios before any calculation, so mortgage()
        // reads the alert instead of a started screen.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txtCamposVacios),
                mortgage("150.000.000", ""));
        String result = mortgage("150.000.000", "100.000.000");
        // Income band 1, a 150,000,000 home and a 100,000,000 loan over 15 years give a fee of
        // 1,059,489.00 at 10.20%. String.format writes the rate with the JVM's default-locale
        // decimal mark.
        assertTrue(result, result.contains("$1,059,489.00 a una tasa del " + String.format("%.2f", 10.2) + "%"));
        assertTrue(result, result.contains("inmueble de $150,000,000.00 un monto a financiar de $100,000,000.00 y a un plazo de 15 años"));
        // Above the social-housing cap: the policy rate, on at most 70% of the value
        result = mortgage("300.000.000", "250.000.000");
        assertTrue(result, result.contains("$2,498,278.00 a una tasa del " + String.format("%.2f", 12.5) + "%"));
        // 70% of 300,000,000 is 210,000,000, which replaces the requested 250,000,000; the fee is
        // 2,498,278.00 at 12.50%.
        assertTrue(result, result.contains("un monto a financiar de $210,000,000.00"));
    }

    @Test
    public void consumerFeeIsTheSameOnEachCalculation() {
        SimuladorConsumo consumer = consumer(0, "3.000.000");
        // 3,000,000 over 24 months for destination 0 gives 148,904.03 a month.
        String expected = "La cuota mensual es de $148,904.03.\nAclaraciones: No incluye seguro de vida.";
        consumer.userButton.performClick();
        Intent detail = awaitNext();
        assertEquals(DetalleSimulacion.class.getName(), screen(detail));
        assertEquals(expected, detail.getStringExtra("msg"));
        // A second click must repeat the same message, so nothing from the first calculation
        // carries into the next.
        consumer.userButton.performClick();
        assertEquals(expected, awaitNext().getStringExtra("msg"));
    }

    @Test
    public void consumerRejectsEmptyFieldsAndAmountsBelowTheDestinationMinimum() {
        SimuladorConsumo consumer = consumer(1, "");
        consumer.userButton.performClick();
        assertEquals(consumer.getString(R.string.txtCamposVacios), latestMessage());
        // 3,000,000 passes for destination 0 in the test above but falls below the 5,000,000
        // minimum here, so the minimum depends on the destination.
        consumer.edtMonto.setText("3.000.000");
        consumer.userButton.performClick();
        Wait.until(() -> latestMessage().equals("El valor m\u00ednimo a prestar es de 5000000"));
        // After the refusal no result screen starts and the progress dialog is closed.
        assertNull(next(consumer));
        assertFalse(consumer.progressDialog.isShowing());
    }

    @Test
    public void segmentInfoShowsItsTextUntilTapped() {
        SimuladorConsumo consumer = consumer(0, "");
        // With segment 1 selected, the info dialog's content view holds a single TextView with
        // msgSegmentoPersonal, and tapping that text dismisses the dialog.
        consumer.infoButton.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        TextView text = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(consumer.getString(R.string.msgSegmentoPersonal), text.getText().toString());
        text.performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void detailRequestsTheCreditOpensTheChatAndGoesBackToItsSimulator() {
        DetalleSimulacion detail = detail();
        assertEquals("La cuota", detail.textviewMsg.getText().toString());
        detail.imbChat.performClick();
        // The chat button opens the webChat string as the intent's data.
        assertEquals(detail.getString(R.string.webChat), next(detail).getDataString());
        detail.imbSolicitar.performClick();
        assertEquals(SolicitaDocumentos.class.getName(), screen(next(detail)));

        // With current set to 26, back leads to SimuladorConsumo; with 25, it leads to
        // SimuladorHipotecario. A new detail is built after each change.
        Navigator.getInstance().setCurrent(26);
        detail().backButton.performClick();
        assertEquals(SimuladorConsumo.class.getName(), screen(next(detail)));
        Navigator.getInstance().setCurrent(25);
        detail().backButton.performClick();
        assertEquals(SimuladorHipotecario.class.getName(), screen(next(detail)));
    }

    static String mortgage(String value, String loan) {
        SimuladorHipotecario mortgage = Robolectric.buildActivity(SimuladorHipotecario.class).setup().get();
        // The fields are filled only once spnIngresos has an adapter, so setSelection(1) lands on
        // a loaded income band.
        Wait.until(() -> mortgage.spnIngresos.getAdapter() != null);
        mortgage.edtValorVivienda.setText(value);
        mortgage.edtValorPrestamo.setText(loan);
        // Term option 3 is the one the result text reports as 15 years, and income option 1 is the
        // band whose rate is 10.20% in the test above.
        mortgage.spnPlazos.setSelection(3);
        mortgage.spnIngresos.setSelection(1);
        mortgage.userButton.performClick();
        // An empty loan gives an alert instead of a result screen, so the message comes from the
        // latest alert.
        return loan.isEmpty() ? latestMessage() : awaitNext().getStringExtra("msg");
    }

    static SimuladorConsumo consumer(int destination, String amount) {
        SimuladorConsumo consumer = Robolectric.buildActivity(SimuladorConsumo.class,
                new Intent().putExtra("itemSelected", destination)).setup().get();
        // Segment 1, rate 1 and 24 months are the same for every consumer test; only the
        // destination and the amount vary.
        Wait.until(() -> consumer.spTasas.getAdapter() != null);
        consumer.spSegmento.setSelection(1);
        consumer.spTasas.setSelection(1);
        consumer.edtMonto.setText(amount);
        consumer.edtDuracion.setText("24");
        return consumer;
    }

    static DetalleSimulacion detail() {
        // The fixed message "La cuota" is what the detail test expects in textviewMsg.
        return Robolectric.buildActivity(DetalleSimulacion.class,
                new Intent().putExtra("title", "Crédito").putExtra("msg", "La cuota")).setup().get();
    }

    static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
