package unnamed;

import com.zalrelia.mobile.bancolombiaempresas.R;

/**
 * View tag key under which ViewTreeSavedStateOwner keeps a view tree's SavedStateRegistryOwner.
 */
public final class SavedStateIds {
    /**
     * View.setTag(int, Object) accepts only resource ids as keys, hence an R.id value.
     */
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
}
