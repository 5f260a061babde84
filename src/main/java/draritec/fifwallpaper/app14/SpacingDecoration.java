/*
 * Item decoration that gives every RecyclerView item a 2 dp gap on each side and sets the same
 * padding on the list itself.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(Context context) {
        // Calculate the padding in pixels
        spacing = DisplayUtils.dpToPx(context, 2.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The padding is reset only when the left padding differs, so it is not reapplied for each
        // item; turning off clipping lets items draw into the padding while scrolling.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
