/*
 * Static wrapper that returns the group's isTransitionGroup flag.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupUtils {
  public static boolean isTransitionGroup(ViewGroup viewGroup) {
    return viewGroup.isTransitionGroup();
  }
}
