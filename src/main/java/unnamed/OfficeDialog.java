/*
 * Shows one service point in a dialog whose views are filled in onCreate from the ServicePoint and
 * icon given to the constructor. The three buttons are kept in fields so onClick can tell them
 * apart by identity. Calling dials the point's phone through Navigator. Asking for directions
 * stores the point as the selected office in the shared map state, closes the dialog and opens the
 * route screen.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

/**
 * Detalle de un punto de atencion del mapa o de la lista: nombre, direccion, telefono, distancia,
 * tiempo para el cierre, servicios y horarios. Permite llamar, ver como llegar y cerrar.
 */
public class OfficeDialog extends Dialog implements View.OnClickListener {

	/**
	 * Both a Dialog context and the activity Navigator needs for dialing and for opening the route
	 * screen.
	 */
	public ActivityStack activity;
	public ServicePoint office;
	public Bitmap icon;
	public Button callButton, routeButton, closeButton;

	public OfficeDialog(ActivityStack activity, ServicePoint office, Bitmap icon) {
		super(activity);
		this.activity = activity;
		this.office = office;
		this.icon = icon;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_detalle_oficina);

		String services = "";
		for (StringTriple service : office.services) {
			// One service name per line. The trailing newline is trimmed when the text is set.
			services += service.name + "\n";
		}
		String schedules = "";
		for (Schedule schedule : office.schedules) {
			// For example, a schedule with type name "Caja" on "Lunes" from 8:00 to 16:00 gives
			// "Caja, Lunes: 8:00 - 16:00".
			schedules += schedule.type.name + ", " + schedule.day + ": " + schedule.startTime + " - " + schedule.endTime + "\n";
		}

		((ImageView) findViewById(R.id.imgOficina)).setImageBitmap(icon);
		((TextView) findViewById(R.id.txtNombreOficina)).setText(office.name);
		((TextView) findViewById(R.id.txtDireccionOficina)).setText(office.address);
		((TextView) findViewById(R.id.txtTelefonoOficina)).setText(office.phoneNumber);
		((TextView) findViewById(R.id.txtDistanciaOficina)).setText(office.distance);
		((TextView) findViewById(R.id.txtTiempoOficina)).setText(office.remainingTime);
		((TextView) findViewById(R.id.txtServiciosOficina)).setText(services.trim());
		((TextView) findViewById(R.id.txtHorariosOficina)).setText(schedules.trim());

		// Stored so that onClick can compare the clicked view against each button.
		callButton = (Button) findViewById(R.id.btnLlamar);
		routeButton = (Button) findViewById(R.id.btnComoLlegar);
		closeButton = (Button) findViewById(R.id.btnCerrarOficina);
		callButton.setOnClickListener(this);
		routeButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == callButton) {
			// The number is put into the tel: URI as stored, with no reformatting.
			Navigator.getInstance().dialNumber(activity, Uri.parse("tel:" + office.phoneNumber));
		} else if (v == routeButton) {
			// The route screen reads the destination from MapState.selectedOffice: this office,
			// from a pin or from a row.
			MapStore.getInstance().state.selectedOffice = office;
			// Closed before navigating so the dialog does not stay over the route screen.
			dismiss();
			Navigator.getInstance().openNavigationOficinas(activity);
		} else if (v == closeButton) {
			dismiss();
		}
	}
}
