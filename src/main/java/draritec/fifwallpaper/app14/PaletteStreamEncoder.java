/*
 * Glide encoder that writes a zero marker byte followed by the wrapped encoder's palette data, the
 * layout PaletteResourceDecoder checks to tell stored palettes from images.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteStreamEncoder implements ResourceEncoder<Palette> {

  private final ResourceEncoder<Palette> paletteEncoder;

  public PaletteStreamEncoder(ResourceEncoder<Palette> paletteEncoder) {
    this.paletteEncoder = paletteEncoder;
  }

  private boolean encodePalette(Resource<Palette> data, OutputStream os) {
    boolean success = false;
    try {
      os.write(0); // Marker for an encoded palette
      // An IOException while writing the marker or the data is swallowed and reported as false.
      success = paletteEncoder.encode(data, os);
    } catch (IOException e) {
    }
    return success;
  }

  @Override public String getId() {
    return PaletteStreamEncoder.class.getSimpleName();
  }

  @Override public boolean encode(Resource<Palette> data, OutputStream os) {
    return encodePalette(data, os);
  }
}
