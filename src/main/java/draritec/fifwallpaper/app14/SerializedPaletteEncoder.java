package draritec.fifwallpaper.app14;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Counterpart of SerializedPaletteDecoder. Wraps the palette in SerializedPalette and writes it
 * with Java serialization.
 */
public class SerializedPaletteEncoder implements com.bumptech.glide.load.f {

  private static boolean encodeSerialized(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
    final SerializedPalette serializedPalette = new SerializedPalette(data.a());
    boolean success = false;
    try {
      final ObjectOutputStream oos = new ObjectOutputStream(os);
      oos.writeObject(serializedPalette);
      // Flushing makes the object data reach os before success is reported.
      oos.flush();
      success = true;
    } catch (IOException e) {
    }
    // false only when writing or flushing threw.
    return success;
  }

  @Override public String a() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }

  @Override public boolean a(Object data, OutputStream os) {
    return encodeSerialized((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
  }
}
