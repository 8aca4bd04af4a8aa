package unnamed;

import android.content.Context;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Tipos de informe de noticias: el titulo y el icono del filtro. El icono lleva el tipo en su tag y
 * la actividad como listener, que abre el filtro de ese tipo.
 */
public class NewsAdapter extends RowListAdapter<Report> {

    public NewsAdapter(Context context, int layoutResId, ArrayList<Report> items) {
        super(context, layoutResId, items);
    }

    @Override
    public void bindRow(View row, int pos, Report item) {
        // Passing the Report as tag attaches the listeners; context must implement
        // View.OnClickListener and View.OnTouchListener, or setTitleAndIcon throws.
        setTitleAndIcon(row, item.title, R.drawable.btn_filtro, item);
    }
}
