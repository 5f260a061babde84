/*
 * A no-op entry of AdLoader's policy list: slot 0 makes it a CONTENT candidate, and the false from
 * isEnabled ends AdLoader's check before canShow or insertAd.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Permanently disabled ad policy; every check returns false and the slot is 0.
 */
public final class DisabledAdPolicyF extends AdPolicy {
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
