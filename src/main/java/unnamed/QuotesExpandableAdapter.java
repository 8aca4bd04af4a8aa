package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acordeon de cotizaciones: cada categoria y, debajo, sus cotizaciones con el nombre y la fecha.
 */
public class QuotesExpandableAdapter extends GroupListAdapter<Account, Account> {

    public QuotesExpandableAdapter(Context context, int groupLayoutResId, int childLayoutResId,
            ArrayList<Account> groups, HashMap<Account, ArrayList<Account>> children) {
        super(context, groupLayoutResId, childLayoutResId, groups, children);
    }

    @Override
    public String groupName(Account group) {
        return group.name;
    }

    @Override
    public String childName(Account child) {
        return child.name;
    }

    @Override
    public String childValue(Account child) {
        return child.date;
    }
}
