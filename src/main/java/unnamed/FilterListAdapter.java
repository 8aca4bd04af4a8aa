package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Filas del filtro de oficinas: encabezados de seccion y una casilla por opcion. Cada casilla lleva
 * su FilterOption como tag para que el listener sepa que opcion cambio.
 */
public class FilterListAdapter extends ArrayAdapter<BaseRecord> {

	public CompoundButton.OnCheckedChangeListener listener;
	public int headerLayout;
	public int rowLayout;

	public FilterListAdapter(Context context, CompoundButton.OnCheckedChangeListener listener,
			int headerLayout, int rowLayout, ArrayList<BaseRecord> rows) {
		super(context, rowLayout, rows);
		this.listener = listener;
		this.headerLayout = headerLayout;
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so a header view is never rebound as a checkbox row or the
		// reverse.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		BaseRecord record = getItem(position);
		if (record instanceof HeaderRecord) {
			TextView header = (TextView) inflater.inflate(headerLayout, parent, false);
			header.setText(((HeaderRecord) record).title);
			return header;
		}
		// Any record that is not a HeaderRecord must be a FilterOption, or this cast throws
		// ClassCastException.
		final FilterOption option = (FilterOption) record;
		CheckBox check = (CheckBox) inflater.inflate(rowLayout, parent, false);
		check.setText(option.name);
		check.setTag(option);
		// The check is set before the listener is attached, so drawing a row does not notify
		// listener.
		check.setChecked(option.checked);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The option keeps its check, so the row shows it again when the list redraws it.
				option.checked = isChecked;
				// The shared listener gets the CheckBox, whose tag holds the option.
				listener.onCheckedChanged(buttonView, isChecked);
			}
		});
		return check;
	}
}
