package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

/**
 * Filtro de informes: una casilla por informe, marcada segun checked, y el boton de su
 * descripcion. La casilla lleva su posicion en el tag y el boton el informe; la actividad escucha
 * ambos.
 */
public class CheckboxAdapter extends RowListAdapter<Report> {

    /**
     * One flag per item, indexed by row position; it must be at least as long as items.
     */
    public boolean[] checked;

    public CheckboxAdapter(Context context, int layoutResId, ArrayList<Report> items, boolean[] checked) {
        super(context, layoutResId, items);
        this.checked = checked;
    }

    @Override
    public void bindRow(View row, int pos, Report item) {
        CheckBox checkBox = (CheckBox) row.findViewById(R.id.chkFilter);
        ImageButton infoButton = (ImageButton) row.findViewById(R.id.imbInfo);
        checkBox.setTypeface(BaseActivity.regularFont);
        checkBox.setText(item.title);
        // The position is stored as an Integer tag and indexes checked.
        checkBox.setTag(Integer.valueOf(pos));
        // Se marca antes de poner el listener para no contarlo como un cambio del usuario.
        checkBox.setChecked(checked[pos]);
        // The context must implement OnCheckedChangeListener, or every bind throws
        // ClassCastException.
        checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) context);
        infoButton.setTag(item);
        // The context must also be a View.OnClickListener; the Report travels in the tag.
        infoButton.setOnClickListener((View.OnClickListener) context);
    }
}
