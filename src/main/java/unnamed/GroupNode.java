package unnamed;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class GroupNode extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget constraintWidget) {
        // The widget is appended before leaving its old parent. Its parent must be a GroupNode,
        // and removeChild there also resets the widget.
        this.children.add(constraintWidget);
        if (constraintWidget.getParent() != null) {
            ((GroupNode) constraintWidget.getParent()).removeChild(constraintWidget);
        }
        constraintWidget.setParent(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return this.children;
    }

    /**
     * Recurses only into nested groups; plain widgets are left as they are.
     */
    public void resetChildren() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = this.children.get(i);
            if (constraintWidget instanceof GroupNode) {
                ((GroupNode) constraintWidget).resetChildren();
            }
        }
    }

    public void removeChild(ConstraintWidget constraintWidget) {
        this.children.remove(constraintWidget);
        // Removing also resets the widget.
        constraintWidget.reset();
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void reset() {
        // Drops the children without resetting them, unlike removeChild.
        this.children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(Cache system) {
        // The group resets before its children, depth first.
        super.resetSolverVariables(system);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(system);
        }
    }
}
