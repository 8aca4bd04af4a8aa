package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Lista de filas de texto con icono (TipItem: title, y number como id del icono; 0 deja la fila sin
 * icono). Con un layout de encabezado muestra tambien los HeaderRecord como titulos de seccion, que
 * no se pueden pulsar.
 */
public class MenuListAdapter extends ArrayAdapter<BaseRecord> {

	public Context context;
	public int layoutResId;
	public int headerResId;
	public ArrayList<BaseRecord> items;
	/** Tamano del texto en sp; 0 deja el del layout */
	public int textSize;
	/** Estilo del texto: Typeface.NORMAL (0) o Typeface.BOLD (1) */
	public int textStyle;

	public MenuListAdapter(Context context, int layoutResId, ArrayList<? extends BaseRecord> items) {
		// Copies into a new ArrayList<BaseRecord> so a list of any subtype fits; the adapter holds
		// the copy, not the caller's list.
		this(context, layoutResId, new ArrayList<BaseRecord>(items), 0, Typeface.NORMAL);
	}

	public MenuListAdapter(Context context, int layoutResId, ArrayList<BaseRecord> items, int textSize, int textStyle) {
		// headerResId is 0 here, so lists holding a HeaderRecord need the six-argument
		// constructor.
		this(context, layoutResId, 0, items, textSize, textStyle);
	}

	public MenuListAdapter(Context context, int layoutResId, int headerResId, ArrayList<BaseRecord> items, int textSize, int textStyle) {
		super(context, layoutResId, items);
		this.context = context;
		this.layoutResId = layoutResId;
		this.headerResId = headerResId;
		this.items = items;
		this.textSize = textSize;
		this.textStyle = textStyle;
	}

	@Override
	public boolean isEnabled(int pos) {
		// Headers are section titles, so the list ignores taps on them.
		return !(items.get(pos) instanceof HeaderRecord);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		BaseRecord record = items.get(pos);
		View row;
		TextView text;

		if (record instanceof HeaderRecord) {
			row = inflater.inflate(headerResId, parent, false);
			text = (TextView) row.findViewById(R.id.textviewInfo);
			text.setText(((HeaderRecord) record).title);
			text.setTypeface(BaseActivity.boldFont);
			return row;
		}

		// Every record that is not a HeaderRecord must be a TipItem, or this cast throws
		// ClassCastException.
		TipItem item = (TipItem) record;
		row = inflater.inflate(layoutResId, parent, false);
		text = (TextView) row.findViewById(R.id.textviewInfo);
		ImageView icon = (ImageView) row.findViewById(R.id.imgLogo);

		text.setText(item.title);
		// textStyle is applied over the regular font, so Typeface.BOLD here is not the bold font
		// headers use.
		text.setTypeface(BaseActivity.regularFont, textStyle);
		if (textSize != 0) {
			text.setTextSize(textSize);
		}
		icon.setImageResource(item.number);
		return row;
	}
}
