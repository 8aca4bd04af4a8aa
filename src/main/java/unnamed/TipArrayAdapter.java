/*
 * An ArrayAdapter over a BaseRecord array that shows each entry as a TipItem. getView inflates a
 * new row on every call. bindViewHolder finds two text views, sets the tip's number and title in
 * the activity's fonts, and tags the row with its item. The context must be an Activity and every
 * element a TipItem, or the casts fail.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrelia.mobile.bancolombiaempresas.R;

public class TipArrayAdapter extends ArrayAdapter<BaseRecord> {

    public Context context;
    public int layoutResId;
    /**
     * Backs the adapter; items are read by position, and each entry is set as its row's tag.
     */
    public BaseRecord [] items;

    public static class ViewHolder {
        public TextView numberView;
        public TextView infoView;
    }

    public TipArrayAdapter(Context context, int layoutResId, BaseRecord [] items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items   = items;
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(View row, TipItem item, ViewHolder holder, int pos) {
        holder.numberView   = (TextView)    row.findViewById(R.id.textviewNumTip);
        holder.infoView = (TextView)    row.findViewById(R.id.textviewInfo);

        holder.infoView.setText(item.title);
        // Joining with "" turns the number into text, so 3 shows as "3"; passing the int itself
        // would select setText(int), which treats it as a string resource id.
        holder.numberView.setText(""+item.number);

        holder.infoView.setTypeface(BaseActivity.regularFont);
        holder.numberView.setTypeface(BaseActivity.boldFont);


        // Stores the original array element, so code that reads the row's tag gets the record
        // back.
        row.setTag(items[pos]);
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int pos, View convertView, ViewGroup parent) {
        View row = null;

        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // convertView is ignored, so each call builds a fresh row. A null root also means the
        // layout's own layout_ attributes are not applied against the parent.
        row = inflater.inflate(layoutResId, null);

        ViewHolder holder = new ViewHolder();
        // The holder is not kept on the row; its fields are used only during this bind.
        bindViewHolder(row, (TipItem) items[pos], holder, pos);
        return row;
    }
}
