/*
 * Receives palettes as they become ready, optionally with their index.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

public interface SwatchCallback {

  void onSwatchReady(Palette palette);

  void onSwatchReadyAt(Palette palette, int index);
}
