/*
 * Overrides the pager's check on the children under a drag. Web views answer by their own sideways
 * scroll state, and other views are answered as the pager would.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager of web pages: a page's web view that can still scroll sideways takes the swipe before
 * the pager turns the page.
 */
public class WebViewPager extends ViewPager {
    public WebViewPager(Context context) {
        super(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
        // A swipe to the right (dx > 0) scrolls the content to the left.
        if (view instanceof ExtendedWebView) {
            // -dx flips the sign: a swipe to the left with dx -20 asks about direction 20, toward
            // the right.
            return ((ExtendedWebView) view).canScrollHorizontallyInDirection(-dx);
        }
        return super.canScroll(view, checkView, dx, x, y);
    }
}
