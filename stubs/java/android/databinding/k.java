package android.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding library's binding base (no data-binding library or compiler is
 * served here): d is the root view of the bound layout, a(variableId, value) sets a layout
 * variable and says whether the layout has it. Each layout's binding class is written by hand.
 */
public abstract class k {
    public final View d;

    protected k(View root) {
        this.d = root;
    }

    public abstract boolean a(int variableId, Object value);
}
