package draritec.fifwallpaper.app14;

/**
 * Reads and writes swatches by integer index.
 */
public interface SwatchStore {

  android.support.v7.d.b getSwatch(int type);

  void setSwatch(int type, android.support.v7.d.b swatch);
}
