/*
 * Looks a colour attribute up in the context's current theme.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.util.TypedValue;

final class ThemeUtils {

  private ThemeUtils() {
  }

  /** The colour the context's theme gives the attribute, or 0 when it gives none. */
  static int resolveColor(Context context, int attr) {
    TypedValue value = new TypedValue();
    // resolveRefs set to true follows references to the final value; 0 is also the value of
    // transparent black.
    return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
  }
}
