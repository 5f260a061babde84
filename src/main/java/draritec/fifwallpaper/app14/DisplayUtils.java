/*
 * Converts dp to pixels, rounded to nearest: 8 dp at density 2 gives 16, and 1.3 dp at density 1.5
 * gives 2.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;

final class DisplayUtils {

  private DisplayUtils() {
  }

  static int dpToPx(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
