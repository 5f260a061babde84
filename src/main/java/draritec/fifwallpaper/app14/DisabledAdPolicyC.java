/*
 * An AdPolicy that shows no ads. It gives slot 0, reports itself disabled, refuses every ad view,
 * and insertAd returns false without touching the container.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledAdPolicyC extends AdPolicy {
    @Override
    protected final int getAdSlot() { return 0; }
    @Override
    protected final boolean isEnabled() { return false; }
    @Override
    protected final boolean canShow(Activity activity, View adView) { return false; }
    @Override
    public final boolean insertAd(Activity activity, ViewGroup adContainer, int appVersionType) { return false; }
}
