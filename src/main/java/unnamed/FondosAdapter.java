package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Nombres de los fondos, cada uno con el icono que lleva a su detalle.
 */
public class FondosAdapter extends ArrayAdapter<String> {

    public Context context;
    public int layoutResId;
    public ArrayList<String> items;

    public FondosAdapter(Context context, int layoutResId, ArrayList<String> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(layoutResId, null);

        TextView nameView = (TextView) row.findViewById(R.id.textviewInfo);
        ImageView iconView = (ImageView) row.findViewById(R.id.imgLogo);
        nameView.setTypeface(BaseActivity.regularFont);
        nameView.setText(items.get(pos));
        iconView.setImageResource(R.drawable.btn_link);
        return row;
    }
}
