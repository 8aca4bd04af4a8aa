package unnamed;

import java.util.ArrayList;

public class GroupNode extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget constraintWidget) {
        // The widget is appended before leaving its old parent. Its parent must be a GroupNode,
        // and removeChild there also releases the widget.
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
        // Removing also releases the widget.
        constraintWidget.release();
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void release() {
        // Drops the children without releasing them, unlike removeChild.
        this.children.clear();
        super.release();
    }

    @Override
    public void propagate(SolverCache system) {
        // The group propagates before its children, depth first.
        super.propagate(system);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).propagate(system);
        }
    }
}
