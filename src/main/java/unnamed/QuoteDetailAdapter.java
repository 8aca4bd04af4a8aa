/*
 * Shows a quote's history for the day as a list: RowListAdapter inflates one row per position and
 * calls bindRow, which writes that Quote's minute, offer and demand into three text views in the
 * regular font.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Historico del dia de una cotizacion: minuto, oferta y demanda de cada registro.
 */
public class QuoteDetailAdapter extends RowListAdapter<Quote> {

    public QuoteDetailAdapter(Context context, int layoutResId, ArrayList<Quote> items) {
        super(context, layoutResId, items);
    }

    @Override
    public void bindRow(View row, int pos, Quote item) {
        setText(row, R.id.txtMinuto, BaseActivity.regularFont, item.minute);
        setText(row, R.id.txtOferta, BaseActivity.regularFont, item.offer);
        setText(row, R.id.txtDemanda, BaseActivity.regularFont, item.demand);
    }
}
