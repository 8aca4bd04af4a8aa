package unnamed;

import android.view.View;

public final class ViewTreeSavedStateOwner {
  /**
   * Set the {@link SavedStateRegistryOwner} associated with the given <code>View</code>.
   *
   * @param view The view to associate with the given <code>SavedStateRegistryOwner</code>
   * @param owner The SavedStateRegistryOwner associated with this view tree.
   */
  public static void set(View view, SavedStateRegistryOwner owner) {
    // Stored as a view tag under a fixed id, replacing any owner set earlier.
    view.setTag(SavedStateIds.view_tree_saved_state_registry_owner, owner);
  }
}
