package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a single SerializedPalette object, as written by SerializedPaletteEncoder, using Java
 * serialization.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {

  private static com.bumptech.glide.load.engine.Resource<Palette> decodeSerialized(final InputStream source)
      throws IOException {
    final com.bumptech.glide.load.engine.Resource<Palette> result;
    // Every failure, including a ClassCastException from an unexpected object type, is rethrown as
    // IOException with the cause kept.
    try {
      final ObjectInputStream ois = new ObjectInputStream(source);
      Object obj = ois.readObject();
      final SerializedPalette serializedPalette = (SerializedPalette) obj;
      result = new SimpleResource<>(serializedPalette.palette);
    } catch (Exception e) {
      throw new IOException("Cannot read palette", e);
    }
    return result;
  }

  /**
   * width and height are ignored; the stored palette is returned as it is.
   */
  @Override public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height)
      throws IOException {
    return decodeSerialized((InputStream) source);
  }

  @Override public String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
