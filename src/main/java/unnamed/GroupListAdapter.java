/*
 * Drives an expandable list from a list of groups and a map from each group to its children.
 * Children are found by looking the group object up in that map. Each group and child row is
 * inflated fresh, without reusing convertView, and labelled through three abstract methods that
 * subclasses implement. The group icon switches between the minus and plus images as the group
 * opens and closes. The context must be an Activity, because row inflation casts it to one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acordeon de la informacion economica: cada grupo con su nombre y su icono de abrir/cerrar y,
 * debajo, sus filas de nombre y valor. Cada subclase dice que textos muestra de sus modelos.
 */
public abstract class GroupListAdapter<G, C> extends BaseExpandableListAdapter {

    public Context context;
    public int groupLayoutResId;
    public int childLayoutResId;
    public ArrayList<G> groups;
    /**
     * Every object in groups needs an entry here. A missing key makes get return null, and any
     * child lookup for that group then throws.
     */
    public HashMap<G, ArrayList<C>> children;

    public GroupListAdapter(Context context, int groupLayoutResId, int childLayoutResId,
                            ArrayList<G> groups, HashMap<G, ArrayList<C>> children) {
        this.context = context;
        this.groupLayoutResId = groupLayoutResId;
        this.childLayoutResId = childLayoutResId;
        this.groups = groups;
        this.children = children;
    }

    public abstract String groupName(G group);

    public abstract String childName(C child);

    public abstract String childValue(C child);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the children through the map entry of the group at that position.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. Since hasStableIds returns false, the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its position within its group, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // The row is inflated with no parent, and convertView is ignored, so every call builds a
        // new view.
        View row = inflater.inflate(groupLayoutResId, null);

        TextView nameView = (TextView) row.findViewById(R.id.textviewInfo);
        ImageView iconView = (ImageView) row.findViewById(R.id.imgLogo);
        nameView.setTypeface(BaseActivity.boldFont);
        nameView.setText(groupName(groups.get(groupPosition)));
        // Open groups show btn_menos and closed ones btn_mas, so the icon follows each expand or
        // collapse redraw.
        iconView.setImageResource(isExpanded ? R.drawable.btn_menos : R.drawable.btn_mas);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(childLayoutResId, null);

        C child = children.get(groups.get(groupPosition)).get(childPosition);
        TextView nameView = (TextView) row.findViewById(R.id.txtNombre);
        TextView valueView = (TextView) row.findViewById(R.id.txtValor);
        nameView.setTypeface(BaseActivity.regularFont);
        valueView.setTypeface(BaseActivity.regularFont);
        nameView.setText(childName(child));
        valueView.setText(childValue(child));
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list reports clicks on any child row.
        return true;
    }
}
