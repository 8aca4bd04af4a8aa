/*
 * Builds each row of the office list from one ServicePoint. It picks the pin drawable from the
 * list's office type and whether the point reports a remaining time, and shows the name in bold
 * with the pin on its left. The address and the distance go on two lines below.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;
import com.zalrelia.mobile.bancolombiaempresas.ui.contenido.oficinas.ListaOficinasActivity;

import java.util.ArrayList;

/**
 * Filas de la lista de oficinas: el pin del punto, su nombre, su direccion y la distancia.
 */
public class OfficeListAdapter extends ArrayAdapter<ServicePoint> {

	public ListaOficinasActivity activity;
	public int rowLayout;
	/**
	 * Fixed for the adapter's life, so every row uses the same pin rule.
	 */
	public OfficeType type;

	public OfficeListAdapter(Context context, ListaOficinasActivity activity, int rowLayout,
			ArrayList<ServicePoint> offices, OfficeType type) {
		super(context, rowLayout, offices);
		this.activity = activity;
		this.rowLayout = rowLayout;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = activity.getLayoutInflater().inflate(rowLayout, parent, false);
		ServicePoint office = getItem(position);

		// Same pins as the map: a branch without remaining time is closed, SUFI has its own pair.
		int iconRes = R.drawable.pin_mapa_on;
		if (type.compareTo(OfficeType.SUCURSALES) == 0) {
			// Both null and "" count as closed, so a branch with remainingTime "" shows
			// pin_mapa_off.
			if (office.remainingTime == null || office.remainingTime.compareTo("") == 0) {
				iconRes = R.drawable.pin_mapa_off;
			}
		} else if (type.compareTo(OfficeType.SUFI) == 0) {
			iconRes = (office.remainingTime == null || office.remainingTime.compareTo("") == 0) ?
					R.drawable.pin_mapa_sufi_off : R.drawable.pin_mapa_sufi_on;
		}

		TextView name = (TextView) row.findViewById(R.id.txtNombreOficina);
		name.setText(office.name);
		name.setTypeface(BaseActivity.boldFont);
		// Places the pin on the left of the name with no other drawables.
		name.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		TextView address = (TextView) row.findViewById(R.id.txtDireccionOficina);
		// The address and the distance share one view, split by a newline.
		address.setText(office.address + "\n" + office.distance);
		address.setTypeface(BaseActivity.regularFont);
		return row;
	}
}
