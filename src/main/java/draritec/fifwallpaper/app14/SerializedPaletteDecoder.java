/*
 * Glide decoder that reads one Java-serialized SerializedPalette from the stream and returns the
 * palette it rebuilt. Every failure, including a wrong object type or an unknown class, is
 * rethrown as an IOException with the cause attached.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

  private static Resource<Palette> decodeSerialized(final InputStream source)
      throws IOException {
    final Resource<Palette> result;
    try {
      final ObjectInputStream ois = new ObjectInputStream(source);
      Object obj = ois.readObject();
      final SerializedPalette serializedPalette = (SerializedPalette) obj;
      // Only the rebuilt palette is kept; the wrapper object is discarded.
      result = new SimpleResource<>(serializedPalette.palette);
    } catch (Exception e) {
      throw new IOException("Cannot read palette", e);
    }
    return result;
  }

  @Override public Resource<Palette> decode(InputStream source, int width, int height)
      throws IOException {
    return decodeSerialized(source);
  }

  @Override public String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
