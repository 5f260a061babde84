/*
 * The contract AdLoader uses: it compares getAdSlot to a placement's ordinal, then calls
 * isEnabled, canShow and insertAd in that order, stopping at the first false.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decides whether and where one kind of ad is shown. AdLoader asks each policy in turn.
 */
public abstract class AdPolicy {

  /** Where on a screen an ad is placed; the ordinal is the ad slot a policy serves. */
  public enum AdPlacement {
    CONTENT
  }

  protected abstract int getAdSlot();

  protected abstract boolean isEnabled();

  /**
   * adView is the container AdLoader was given.
   */
  protected abstract boolean canShow(Activity activity, View adView);

  /** Puts an ad into the container; true when one was inserted. */
  public abstract boolean insertAd(Activity activity, ViewGroup viewGroup, int adFrequency);
}
