package unnamed;

import com.zalrelia.mobile.bancolombiaempresas.R;

/**
 * View tag key under which ViewTreeOwners keeps a view tree's LifecycleOwner.
 */
public final class ViewTagIds {
    /**
     * Aliases the generated resource id, so tag reads and writes share one key.
     */
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
