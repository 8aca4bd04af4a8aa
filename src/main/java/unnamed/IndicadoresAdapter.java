/*
 * Feeds GroupListAdapter the three texts its accordion shows. A Category's nombre is the group
 * title, and each IndicadorInfo gives the name and the value of its child row.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acordeon de indicadores: cada grupo y, debajo, sus indicadores con el nombre y el valor.
 */
public class IndicadoresAdapter extends GroupListAdapter<Category, IndicadorInfo> {

    /**
     * The children map is keyed by the same Category objects that are in the groups list, so each
     * group finds its indicators by that key.
     */
    public IndicadoresAdapter(Context context, int groupLayoutResId, int childLayoutResId,
            ArrayList<Category> groups, HashMap<Category, ArrayList<IndicadorInfo>> children) {
        super(context, groupLayoutResId, childLayoutResId, groups, children);
    }

    @Override
    public String groupName(Category group) {
        return group.nombre;
    }

    @Override
    public String childName(IndicadorInfo child) {
        return child.nombreIndicador;
    }

    @Override
    public String childValue(IndicadorInfo child) {
        return child.valor;
    }
}
