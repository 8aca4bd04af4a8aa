package unnamed;

public class WidgetSizeResolver {
  public static boolean[] enabledFlags = new boolean[3];

  /**
   * Pins MATCH_PARENT widgets to the container edges with fixed equalities; an axis where the
   * container wraps content keeps resolution -1.
   */
  public static void applyMatchParentConstraints(WidgetContainer container, LinearSolver solver, ConstraintWidget widget) {
    widget.horizontalResolution = -1;
    widget.verticalResolution = -1;
    // horizontal
    if (container.dimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
      if (widget.dimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
        int left = widget.left.margin;
        // E.g. width 400, margins 8 and 12: left = 8, right = 388.
        int right = container.getWidth() - widget.right.margin;

        widget.left.solverVariable = solver.createObjectVariable(widget.left);
        widget.right.solverVariable = solver.createObjectVariable(widget.right);
        solver.addEquality(widget.left.solverVariable, left);
        solver.addEquality(widget.right.solverVariable, right);
        widget.horizontalResolution = 2;
        widget.setHorizontalDimension(left, right);
      }
    }

    // vertical
    if (container.dimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
      if (widget.dimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
        int top = widget.top.margin;
        int bottom = container.getHeight() - widget.bottom.margin;

        widget.top.solverVariable = solver.createObjectVariable(widget.top);
        widget.bottom.solverVariable = solver.createObjectVariable(widget.bottom);
        solver.addEquality(widget.top.solverVariable, top);
        solver.addEquality(widget.bottom.solverVariable, bottom);

        // Visibility 8 is View.GONE; the baseline is then pinned at top + baselineDistance even
        // when that distance is zero.
        if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
          widget.baseline.solverVariable = solver.createObjectVariable(widget.baseline);
          solver.addEquality(widget.baseline.solverVariable, top + widget.baselineDistance);
        }
        widget.verticalResolution = 2;
        widget.setVerticalDimension(top, bottom);
      }
    }
  }

  /**
   * True only when every bit of flag is set: flags 6 with flag 4 gives true, with flag 5 false;
   * flag 0 is always true.
   */
  public static final boolean hasFlag(int flags, int flag) {
    return (flags & flag) == flag;
  }

}
