package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Historico del dia de una cotizacion: minuto, oferta y demanda de cada registro.
 */
public class QuoteDetailAdapter extends ArrayAdapter<Account> {

    public Context context;
    public int layoutResId;
    public ArrayList<Account> items;

    public QuoteDetailAdapter(Context context, int layoutResId, ArrayList<Account> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(layoutResId, null);

        TextView minuteView = (TextView) row.findViewById(R.id.txtMinuto);
        TextView offerView = (TextView) row.findViewById(R.id.txtOferta);
        TextView demandView = (TextView) row.findViewById(R.id.txtDemanda);
        minuteView.setTypeface(BaseActivity.regularFont);
        offerView.setTypeface(BaseActivity.regularFont);
        demandView.setTypeface(BaseActivity.regularFont);
        minuteView.setText(items.get(pos).minute);
        offerView.setText(items.get(pos).offer);
        demandView.setText(items.get(pos).demand);
        return row;
    }
}
