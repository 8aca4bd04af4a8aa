/*
 * Fills the GroupListAdapter accordion with stock categories as groups and their stocks as
 * children: each group shows its name, and each child shows its code as the name and its price as
 * the value.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acordeon de acciones: cada categoria y, debajo, sus acciones con el nemotecnico y el precio.
 */
public class AccionesExpandableAdapter extends GroupListAdapter<AccionInfo, AccionInfo> {

    public AccionesExpandableAdapter(Context context, int groupLayoutResId, int childLayoutResId,
            ArrayList<AccionInfo> groups, HashMap<AccionInfo, ArrayList<AccionInfo>> children) {
        // AccionInfo overrides neither equals nor hashCode, so the children map must be keyed by
        // the very objects held in groups.
        super(context, groupLayoutResId, childLayoutResId, groups, children);
    }

    @Override
    public String groupName(AccionInfo group) {
        return group.name;
    }

    @Override
    public String childName(AccionInfo child) {
        return child.code;
    }

    @Override
    public String childValue(AccionInfo child) {
        return child.price;
    }
}
