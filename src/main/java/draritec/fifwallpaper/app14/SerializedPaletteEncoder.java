/*
 * Glide encoder that wraps the palette in SerializedPalette and writes it with Java serialization,
 * the format SerializedPaletteDecoder reads back.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {

  private static boolean encodeSerialized(Resource<Palette> data, OutputStream os) {
    final SerializedPalette serializedPalette = new SerializedPalette(data.get());
    boolean success = false;
    try {
      final ObjectOutputStream oos = new ObjectOutputStream(os);
      oos.writeObject(serializedPalette);
      // Flushing pushes buffered object data to the target stream before success is reported; the
      // stream is left open.
      oos.flush();
      success = true;
    } catch (IOException e) {
    }
    return success;
  }

  @Override public String getId() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }

  @Override public boolean encode(Resource<Palette> data, OutputStream os) {
    return encodeSerialized(data, os);
  }
}
