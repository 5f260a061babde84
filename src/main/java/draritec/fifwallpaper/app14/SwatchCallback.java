package draritec.fifwallpaper.app14;

/**
 * Notified when a palette is ready, either on its own or for a given index.
 */
public interface SwatchCallback {

  void onSwatchReady(android.support.v7.d.b palette);

  void onSwatchReadyAt(android.support.v7.d.b palette, int index);
}
