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
 * Tipos de informe de noticias: el titulo y el icono del filtro. El icono lleva el tipo en su tag y
 * la actividad como listener, que abre el filtro de ese tipo.
 */
public class NewsAdapter extends ArrayAdapter<Place> {

    public Context context;
    public int layoutResId;
    public ArrayList<Place> items;

    public NewsAdapter(Context context, int layoutResId, ArrayList<Place> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(layoutResId, null);

        TextView titleView = (TextView) row.findViewById(R.id.textviewInfo);
        ImageView filterView = (ImageView) row.findViewById(R.id.imgLogo);
        titleView.setTypeface(BaseActivity.regularFont);
        titleView.setText(items.get(pos).title);
        filterView.setImageResource(R.drawable.btn_filtro);
        filterView.setTag(items.get(pos));
        filterView.setOnClickListener((View.OnClickListener) context);
        filterView.setOnTouchListener((View.OnTouchListener) context);
        return row;
    }
}
