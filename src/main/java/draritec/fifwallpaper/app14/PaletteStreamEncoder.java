package draritec.fifwallpaper.app14;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a 0 marker byte and then the palette. PaletteResourceDecoder checks for exactly this
 * marker.
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.f {

  private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

  public PaletteStreamEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
    this.paletteEncoder = paletteEncoder;
  }

  /**
   * Returns false when writing fails; the IOException is swallowed, not rethrown.
   */
  private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
    boolean success = false;
    try {
      os.write(0); // Marker for an encoded palette
      success = paletteEncoder.a(data, os);
    } catch (IOException e) {
    }
    return success;
  }

  @Override public String a() {
    return PaletteStreamEncoder.class.getSimpleName();
  }

  @Override public boolean a(Object data, OutputStream os) {
    return encodePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
  }
}
