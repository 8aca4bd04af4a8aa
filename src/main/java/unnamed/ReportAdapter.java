package unnamed;

import android.content.Context;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Informes de un tipo: el titulo y el icono del detalle. El icono lleva el informe en su tag y la
 * actividad como listener, que abre el detalle del informe.
 */
public class ReportAdapter extends RowListAdapter<Document> {

    public ReportAdapter(Context context, int layoutResId, ArrayList<Document> items) {
        super(context, layoutResId, items);
    }

    @Override
    public void bindRow(View row, int pos, Document item) {
        // The Document itself is the tag, so the click listener gets the report to open; context
        // must implement both listeners.
        setTitleAndIcon(row, item.title, R.drawable.btn_link, item);
    }
}
