package unnamed;

import android.view.View;

/**
 * Receives and returns insets as WindowInsetsWrapper values, not platform insets.
 */
public interface WindowInsetsListener {
  /**
   * Called when the host view applies window insets.
   *
   * @param v       View to apply insets on.
   * @param insets  Insets to apply on.
   * @return        Applied insets.
   */
  WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
