package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acordeon de cotizaciones: cada categoria y, debajo, sus cotizaciones con el nombre y la fecha.
 */
public class QuotesExpandableAdapter extends GroupListAdapter<Quote, Quote> {

    /**
     * children is keyed by the group Quote object; Quote keeps Object identity equality, so
     * lookups need the same instances.
     */
    public QuotesExpandableAdapter(Context context, int groupLayoutResId, int childLayoutResId,
            ArrayList<Quote> groups, HashMap<Quote, ArrayList<Quote>> children) {
        super(context, groupLayoutResId, childLayoutResId, groups, children);
    }

    @Override
    public String groupName(Quote group) {
        return group.name;
    }

    @Override
    public String childName(Quote child) {
        return child.name;
    }

    @Override
    public String childValue(Quote child) {
        return child.date;
    }
}
