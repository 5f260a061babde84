/*
 * Reads two grid values from the app's resources, so they can differ by screen configuration.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;

/**
 * The grid settings of the app's resources.
 */
final class ScreenUtils {

  private ScreenUtils() {
  }

  static boolean usesAdaptiveColumns(Context context) {
    return context.getResources().getBoolean(R.bool.adaptive_columns);
  }

  /** The width, in pixels, that the predicted number of columns share. */
  static int getColumnReferenceWidth(Context context) {
    // Converted from the dimension to whole pixels for the current density.
    return context.getResources().getDimensionPixelSize(R.dimen.column_reference_width);
  }
}
