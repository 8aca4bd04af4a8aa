/*
 * Adapter over a list of strings that inflates every row, closed or dropdown, from one layout.
 * Both paths write into the txtGeneric TextView through bindText, using the shared regular font at
 * size 14. getView shows emptyText in place of an empty string, while getDropDownView shows each
 * item exactly as stored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

import java.util.ArrayList;

public class TextListAdapter extends ArrayAdapter<String> {

    public BaseActivity context;
    public int layoutResId;
    public ArrayList<String> items;
    public String emptyText;

    public TextListAdapter(BaseActivity context, int layoutResourceId, String emptyText, ArrayList<String> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = items;
        this.emptyText = emptyText;
    }

    public final void bindText(View row, String elem, int pos) {
        TextView txtName = row.findViewById(R.id.txtGeneric);
        txtName.setTypeface(BaseActivity.regularFont);
        // setTextSize with a bare number uses scaled sp units.
        txtName.setTextSize(14);
        txtName.setText(elem);
    }

    @Override
    public View getDropDownView(int pos, View convertView, ViewGroup parent) {
        View row = convertView;
        // Reuses convertView when given. Inflating with a null parent means the layout root's XML
        // layout parameters are not applied.
        if (row == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layoutResId, null);
        }

        String elem = items.get(pos);
        bindText(row, elem, pos);
        return row;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layoutResId, null);
        }

        // An empty item shows emptyText, so the closed view never appears blank for an empty
        // entry.
        if (items.get(pos).compareTo("") != 0) {
            String elem = items.get(pos);
            bindText(row, elem, pos);
        } else {
            bindText(row, emptyText, pos);
        }
        return row;
    }
}
