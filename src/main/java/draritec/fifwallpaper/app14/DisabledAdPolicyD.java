/*
 * One of AdLoader's six policies: its slot 0 matches CONTENT, but isEnabled is false, so
 * AdLoader's check stops there and never calls canShow or insertAd.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Permanently disabled ad policy: it never shows or inserts an ad and reports slot 0.
 */
public final class DisabledAdPolicyD extends AdPolicy {
  @Override
  protected int getAdSlot() {
    return 0;
  }

  @Override
  protected boolean isEnabled() {
    return false;
  }

  @Override
  protected boolean canShow(Activity activity, View adView) {
    return false;
  }

  @Override
  public boolean insertAd(
      Activity activity, ViewGroup viewGroup, int adFrequency) {
    return false;
  }
}
