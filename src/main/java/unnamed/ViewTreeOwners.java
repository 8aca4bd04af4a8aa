/*
 * Attaches a LifecycleOwner to a View as a keyed tag under ViewTagIds.view_tree_lifecycle_owner,
 * replacing any owner stored there before; passing null clears it.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class ViewTreeOwners {
   public static void setViewLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
      view.setTag(ViewTagIds.view_tree_lifecycle_owner, lifecycleOwner);
   }
}
