/*
 * Every screen change of the app goes through start. showAbout and navigateUp build their intents
 * and return true so menu handlers can report the item as handled, and getAppVersion reads the
 * manifest version.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Starts the app's screens.
 */
final class ActivityLauncher {

  private ActivityLauncher() {
  }

  static void start(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }

  static boolean showAbout(Activity activity) {
    start(activity, new Intent(activity, AndromoAboutActivity.class));
    return true;
  }

  /**
   * Goes up to the launcher screen, reusing it when it is in the back stack. Returns false when no
   * launcher is configured.
   */
  static boolean navigateUp(Activity activity) {
    Intent intent = ActivityUtils.createLauncherIntent(activity);
    if (intent.getComponent() == null) {
      return false;
    }
    // CLEAR_TOP with SINGLE_TOP brings an existing launcher instance forward, finishing the
    // screens above it and handing it the intent instead of recreating it; this screen then
    // finishes itself.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    start(activity, intent);
    activity.finish();
    return true;
  }

  /** The versionName of the manifest, or "" when it can't be read. */
  static String getAppVersion(Context context) {
    try {
      String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      return version != null ? version : "";
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}
