/*
 * Wraps Gravity.getAbsoluteGravity to resolve relative start/end gravity against a layout
 * direction.
 */
package unnamed;

import android.view.Gravity;

public final class GravityUtils {
  public static int absoluteGravity(int gravity, int direction) {
    return Gravity.getAbsoluteGravity(gravity, direction);
  }
}
