package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Receives and returns insets as WindowInsetsCompat values, not platform insets.
 */
public interface WindowInsetsListener {
  /**
   * Called when the host view applies window insets.
   *
   * @param v       View to apply insets on.
   * @param insets  Insets to apply on.
   * @return        Applied insets.
   */
  WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
