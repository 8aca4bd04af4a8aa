/*
 * Binds each favourite stock row: the code in bold, and the price and variation in the regular
 * font, using RowListAdapter's setText with the fonts that BaseActivity holds.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Acciones favoritas: nemotecnico, precio y variacion de cada una.
 */
public class AccionesListAdapter extends RowListAdapter<AccionInfo> {

    public AccionesListAdapter(Context context, int layoutResId, ArrayList<AccionInfo> items) {
        super(context, layoutResId, items);
    }

    @Override
    public void bindRow(View row, int pos, AccionInfo item) {
        setText(row, R.id.txtAccion, BaseActivity.boldFont, item.code);
        setText(row, R.id.txtPrecio, BaseActivity.regularFont, item.price);
        setText(row, R.id.txtVariacion, BaseActivity.regularFont, item.variation);
    }
}
