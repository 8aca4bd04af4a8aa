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
 * Acordeon de indicadores: cada grupo con su icono de abrir/cerrar y, debajo, sus indicadores
 * con el nombre y el valor.
 */
public class IndicadoresAdapter extends BaseExpandableListAdapter {

    public Context context;
    public int groupLayoutResId;
    public int childLayoutResId;
    public ArrayList<Category> groups;
    public HashMap<Category, ArrayList<Contact2>> children;

    public IndicadoresAdapter(Context context, int groupLayoutResId, int childLayoutResId,
                              ArrayList<Category> groups, HashMap<Category, ArrayList<Contact2>> children) {
        this.context = context;
        this.groupLayoutResId = groupLayoutResId;
        this.childLayoutResId = childLayoutResId;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(groupLayoutResId, null);

        TextView nameView = (TextView) row.findViewById(R.id.textviewInfo);
        ImageView iconView = (ImageView) row.findViewById(R.id.imgLogo);
        nameView.setTypeface(BaseActivity.boldFont);
        nameView.setText(groups.get(groupPosition).nombre);
        iconView.setImageResource(isExpanded ? R.drawable.btn_menos : R.drawable.btn_mas);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(childLayoutResId, null);

        Contact2 indicador = children.get(groups.get(groupPosition)).get(childPosition);
        TextView nameView = (TextView) row.findViewById(R.id.txtNombre);
        TextView valueView = (TextView) row.findViewById(R.id.txtValor);
        nameView.setTypeface(BaseActivity.regularFont);
        valueView.setTypeface(BaseActivity.regularFont);
        nameView.setText(indicador.codigo);
        valueView.setText(indicador.unidad);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
