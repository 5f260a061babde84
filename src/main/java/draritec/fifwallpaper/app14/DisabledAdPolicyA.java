/*
 * An AdPolicy that turns ads off. It reports slot 0, is disabled, never allows an ad to be shown,
 * and insertAd returns false without using the container.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledAdPolicyA extends AdPolicy {
    @Override
    protected final int getAdSlot() { return 0; }
    @Override
    protected final boolean isEnabled() { return false; }
    @Override
    protected final boolean canShow(Activity activity, View adView) { return false; }
    @Override
    public final boolean insertAd(Activity activity, ViewGroup adContainer, int appVersionType) { return false; }
}
