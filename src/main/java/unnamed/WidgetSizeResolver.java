/*
 * Pins a MATCH_PARENT widget's edges directly inside a LinearSystem solver. For each axis whose
 * container is not wrap-content, it fixes the widget's edges to the container's edges minus
 * margins, records them as the widget's dimension, and marks that axis resolved. hasFlag is a
 * separate bitmask test.
 */
package unnamed;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public class WidgetSizeResolver {
  public static boolean[] enabledFlags = new boolean[3];

  /**
   * Both resolutions are reset to -1 first, so an axis that skips the block is left unresolved.
   * Example: with container width 400, left margin 10 and right margin 20, the edges become 10 and
   * 380, and setHorizontalDimension(10, 380) is called.
   */
  public static void applyMatchParentConstraints(ConstraintWidgetContainer container, LinearSystem solver, ConstraintWidget widget) {
    widget.mHorizontalResolution = -1;
    widget.mVerticalResolution = -1;
    // horizontal
    if (container.mListDimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
      if (widget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
        int left = widget.mLeft.mMargin;
        int right = container.getWidth() - widget.mRight.mMargin;

        solver.createObjectVariable(widget.mLeft);
        solver.createObjectVariable(widget.mRight);
        solver.addEquality(widget.mLeft.getSolverVariable(), left);
        solver.addEquality(widget.mRight.getSolverVariable(), right);
        // The value 2 marks the horizontal axis as solved directly here.
        widget.mHorizontalResolution = 2;
        widget.setHorizontalDimension(left, right);
      }
    }

    // vertical
    if (container.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
      if (widget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
        int top = widget.mTop.mMargin;
        // The bottom is measured from the container's top, so container height 800 with bottom
        // margin 40 gives 760.
        int bottom = container.getHeight() - widget.mBottom.mMargin;

        solver.createObjectVariable(widget.mTop);
        solver.createObjectVariable(widget.mBottom);
        solver.addEquality(widget.mTop.getSolverVariable(), top);
        solver.addEquality(widget.mBottom.getSolverVariable(), bottom);

        // For a gone widget, the baseline is pinned at top + baselineDistance even
        // when that distance is zero.
        if (widget.getBaselineDistance() > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
          solver.createObjectVariable(widget.mBaseline);
          solver.addEquality(widget.mBaseline.getSolverVariable(), top + widget.getBaselineDistance());
        }
        // The value 2 marks the vertical axis as solved directly here.
        widget.mVerticalResolution = 2;
        widget.setVerticalDimension(top, bottom);
      }
    }
  }

  /**
   * True only when every bit of flag is set in flags. For example, flags 0b0110 with flag 0b0010
   * gives true, flag 0b1010 gives false, and flag 0 always gives true.
   */
  public static final boolean hasFlag(int flags, int flag) {
    return (flags & flag) == flag;
  }

}
