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
 * Acciones favoritas: nemotecnico, precio y variacion de cada una.
 */
public class AccionesListAdapter extends ArrayAdapter<AccionInfo> {

    public Context context;
    public int layoutResId;
    public ArrayList<AccionInfo> items;

    public AccionesListAdapter(Context context, int layoutResId, ArrayList<AccionInfo> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(layoutResId, null);

        TextView codeView = (TextView) row.findViewById(R.id.txtAccion);
        TextView priceView = (TextView) row.findViewById(R.id.txtPrecio);
        TextView variationView = (TextView) row.findViewById(R.id.txtVariacion);
        codeView.setTypeface(BaseActivity.boldFont);
        priceView.setTypeface(BaseActivity.regularFont);
        variationView.setTypeface(BaseActivity.regularFont);
        codeView.setText(items.get(pos).code);
        priceView.setText(items.get(pos).price);
        variationView.setText(items.get(pos).variation);
        return row;
    }
}
