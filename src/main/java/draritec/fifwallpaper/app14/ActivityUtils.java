/*
 * Static activity helpers that read app resources through the given context: building an intent
 * for a launcher activity named in a string resource, picking a title or a fully qualified class
 * name from string arrays, and routing the preferences, about and home menu items. Lookups that
 * find nothing return an empty string or an intent with no component rather than null.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityUtils {

  /**
   * A component is set only when the resource names a class under the app package that extends
   * Activity; an empty name, a missing class or a non-activity class returns a bare intent.
   */
  static Intent createLauncherIntent(Context context) {
    Intent intent = new Intent();
    String pkg = context.getPackageName();
    String launcherName = context.getResources().getString(R.string.activity_launcher_name);
    if (!launcherName.equals("")) {
      launcherName = pkg + "." + launcherName;
      try {
        Class<?> launcherClass = Class.forName(launcherName);
        if (Activity.class.isAssignableFrom(launcherClass)) {
          intent = new Intent(context, launcherClass);
        }
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
    return intent;
  }

  static String getTitle(Context context, int position) {
    String title = "";
    String[] titles = context.getResources().getStringArray(R.array.activity_000_titles);
    if (titles != null && position >= 0 && position < titles.length) title = titles[position];
    return title;
  }

  static String qualifyClassName(Context context, String activityClass) {
    int[] classesIds = new int[] {R.array.activity_000_classes};
    for (int classesId : classesIds) {
      String[] packageClasses = context.getResources().getStringArray(classesId);
      for (String pkgClass : packageClasses) {
        // Matching ignores case but the result keeps the array's spelling, e.g. "mainactivity"
        // against the entry "MainActivity" returns the package plus ".MainActivity".
        if (pkgClass.equalsIgnoreCase(activityClass)) {
          return context.getPackageName() + "." + pkgClass;
        }
      }
    }
    return "";
  }

  static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
    boolean ok = false;
    switch (item.getItemId()) {
      case R.id.preferences:
        Intent intent = new Intent(activity, AndromoPreferencesActivity.class);
        // CLEAR_TOP reuses a preferences activity already on the back stack and drops those above
        // it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        ok = true;
        break;
      case R.id.about:
        ok = ActivityLauncher.showAbout(activity);
        break;
      case android.R.id.home:
        ok = ActivityLauncher.navigateUp(activity);
        break;
    }
    // Unknown item ids give false, so the caller can pass them on.
    return ok;
  }
}
