/*
 * Defers starting an activity: the context and intent are captured now and startActivity runs only
 * when run is called.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

  private final Intent intent;
  private final Context context;

  public StartActivityRunnable(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    context.startActivity(intent);
  }
}
