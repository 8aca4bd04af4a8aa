package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Lista de filas de un layout; cada subclase llena la fila con los datos de su elemento.
 */
public abstract class RowListAdapter<T> extends ArrayAdapter<T> {

    public Context context;
    public int layoutResId;
    public ArrayList<T> items;

    public RowListAdapter(Context context, int layoutResId, ArrayList<T> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    /**
     * Called from every getView with a freshly inflated row; subclasses fill its views by id.
     */
    public abstract void bindRow(View row, int pos, T item);

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // context must be an Activity, or this cast throws ClassCastException. convertView is
        // never reused.
        View row = ((Activity) context).getLayoutInflater().inflate(layoutResId, null);
        bindRow(row, pos, items.get(pos));
        return row;
    }

    /**
     * Sets the typeface before the text; a null text shows empty.
     */
    public static void setText(View row, int id, Typeface font, String text) {
        TextView view = (TextView) row.findViewById(id);
        view.setTypeface(font);
        view.setText(text);
    }

    /**
     * Titulo e icono de una fila de row_home o row_informe. Con tag, el icono lleva el elemento y
     * la actividad como listener.
     */
    public void setTitleAndIcon(View row, String title, int iconResId, Object tag) {
        setText(row, R.id.textviewInfo, BaseActivity.regularFont, title);
        ImageView iconView = (ImageView) row.findViewById(R.id.imgLogo);
        iconView.setImageResource(iconResId);
        // Without a tag the icon gets no listeners and stays a static image.
        if (tag != null) {
            iconView.setTag(tag);
            // These casts require context to implement View.OnClickListener and
            // View.OnTouchListener, or they throw ClassCastException.
            iconView.setOnClickListener((View.OnClickListener) context);
            iconView.setOnTouchListener((View.OnTouchListener) context);
        }
    }
}
