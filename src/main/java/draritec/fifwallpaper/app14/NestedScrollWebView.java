/*
 * Both constructors end in the two-argument one, which switches nested scrolling on, so a view
 * inflated from XML and one made in code behave the same.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that takes part in nested scrolling, so that a scrolling parent follows it.
 */
public class NestedScrollWebView extends WebView {
    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setNestedScrollingEnabled(this, true);
    }
}
