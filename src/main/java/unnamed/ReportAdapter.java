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
 * Informes de un tipo: el titulo y el icono del detalle. El icono lleva el informe en su tag y la
 * actividad como listener, que abre el detalle del informe.
 */
public class ReportAdapter extends ArrayAdapter<Document> {

    public Context context;
    public int layoutResId;
    public ArrayList<Document> items;

    public ReportAdapter(Context context, int layoutResId, ArrayList<Document> items) {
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
        ImageView detailView = (ImageView) row.findViewById(R.id.imgLogo);
        titleView.setTypeface(BaseActivity.regularFont);
        titleView.setText(items.get(pos).title);
        detailView.setImageResource(R.drawable.btn_link);
        detailView.setTag(items.get(pos));
        detailView.setOnClickListener((View.OnClickListener) context);
        detailView.setOnTouchListener((View.OnTouchListener) context);
        return row;
    }
}
