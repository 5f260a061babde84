/*
 * A web view that reports whether it can scroll further sideways, using its horizontal scroll
 * offset, range and extent. A negative direction asks about scrolling left; any other value asks
 * about scrolling right.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.util.AttributeSet;

public class ExtendedWebView extends NestedScrollWebView {
    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean canScrollHorizontallyInDirection(int direction) {
        boolean canScroll = true;
        int currentOffset = computeHorizontalScrollOffset();
        int maxOffset = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // When the range equals the extent there is nothing to scroll, so the answer is false in
        // both directions.
        if (maxOffset != 0) {
            if (direction < 0) {
                if (currentOffset <= 0) {
                    canScroll = false;
                }
                return canScroll;
            }
            // The right-edge test uses one pixel less than the maximum offset. Example: range 1000
            // and extent 400 give a maximum of 600. Offsets up to 598 can still scroll right, and
            // 599 or more cannot.
            maxOffset--;
            if (currentOffset < maxOffset) {
                return canScroll;
            }
            canScroll = false;
            return canScroll;
        }
        return false;
    }
}
