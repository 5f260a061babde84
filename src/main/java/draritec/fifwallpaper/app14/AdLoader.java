/*
 * Keeps an ordered list of policies and a screen count. init fills both and must run before
 * loadAdForPlacement, which otherwise finds an empty list and returns false. Each placement is
 * matched to policies by its ordinal, and the first policy that accepts wins.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands ad containers to the ad policies. Every policy of this build is disabled, so no ad is
 * shown and nothing is sent anywhere.
 */
final class AdLoader {
  private static final List<AdPolicy> policies = new ArrayList<>();
  /** Screens created since init; a policy's insertAd gets it as the ad frequency count. */
  private static int screensCreated = 0;

  private AdLoader() {
  }

  static void init() {
    policies.clear();
    policies.add(new DisabledAdPolicyA());
    policies.add(new DisabledAdPolicyB());
    policies.add(new DisabledAdPolicyC());
    policies.add(new DisabledAdPolicyD());
    policies.add(new DisabledAdPolicyE());
    policies.add(new DisabledAdPolicyF());
    screensCreated = 0;
  }

  static void onScreenCreated() {
    screensCreated++;
  }

  static boolean loadAd(Activity activity, ViewGroup container) {
    // loadAd and loadContentAd both ask for the CONTENT slot without suppression.
    return loadAdForPlacement(activity, container, AdPolicy.AdPlacement.CONTENT, false);
  }

  static boolean loadContentAd(Activity activity, ViewGroup container) {
    return loadAdForPlacement(activity, container, AdPolicy.AdPlacement.CONTENT, false);
  }

  /**
   * The first enabled policy of the placement's slot that can show in the container inserts its
   * ad. suppressAdmob keeps all of them out.
   */
  static boolean loadAdForPlacement(Activity activity, ViewGroup container,
      AdPolicy.AdPlacement placement, boolean suppressAdmob) {
    if (container == null || suppressAdmob) {
      return false;
    }
    for (AdPolicy policy : policies) {
      // CONTENT has ordinal 0, the slot every listed policy reports; the && chain stops at the
      // first false test, so insertAd runs only for a policy that is enabled and can show in the
      // container.
      if (policy.getAdSlot() == placement.ordinal() && policy.isEnabled()
          && policy.canShow(activity, container)
          && policy.insertAd(activity, container, screensCreated)) {
        return true;
      }
    }
    return false;
  }
}
