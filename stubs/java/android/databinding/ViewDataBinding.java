/*
 * Keeps only the root view and abstract setVariable, without the library's binding execution.
 */
package android.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding library's binding base (no data-binding library or compiler is
 * served here): getRoot() is the root view of the bound layout, setVariable(variableId, value)
 * sets a layout variable and says whether the layout has it. Each layout's binding class is
 * written by hand.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);
}
