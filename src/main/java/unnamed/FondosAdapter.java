package unnamed;

import android.content.Context;
import android.view.View;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Nombres de los fondos, cada uno con el icono que lleva a su detalle.
 */
public class FondosAdapter extends RowListAdapter<String> {

    public FondosAdapter(Context context, int layoutResId, ArrayList<String> items) {
        super(context, layoutResId, items);
    }

    /**
     * Only the name is shown, and every row gets the same btn_link icon.
     */
    @Override
    public void bindRow(View row, int pos, String item) {
        setTitleAndIcon(row, item, R.drawable.btn_link, null);
    }
}
