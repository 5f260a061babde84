/*
 * Starts two kinds of outside activity: a share chooser carrying the app name, and a view of a
 * URL.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class ShareIntents {

  private ShareIntents() {
  }

  /** A chooser to share the app's name as text. */
  static Intent createShareIntent(Activity activity) {
    String appName = activity.getString(R.string.app_name);
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, appName);
    intent.putExtra(Intent.EXTRA_TEXT, appName);
    // The chooser shows every time instead of using a default app, and takes its title from the
    // share_using string.
    return Intent.createChooser(intent, activity.getString(R.string.share_using));
  }

  /** Opens the URL in the browser; throws ActivityNotFoundException when none can. */
  static void openUrl(Context context, String url) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
