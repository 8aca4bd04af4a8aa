package unnamed;

import android.view.animation.Interpolator;

/**
 * Interpolator base that also exposes its current progress through getProgressValue.
 */
abstract public class TimedInterpolator implements Interpolator {
  abstract public float getProgressValue();
}
