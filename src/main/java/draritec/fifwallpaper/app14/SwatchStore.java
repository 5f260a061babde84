/*
 * Indexed get and set of palettes, implemented by SwatchArray.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

public interface SwatchStore {

  Palette getSwatch(int type);

  void setSwatch(int type, Palette swatch);
}
