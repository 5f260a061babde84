/*
 * Glide decoder that turns a stream into a Palette, accepting either stored palette data or raw
 * image bytes. It peeks at the first byte: zero, the marker PaletteStreamEncoder writes, means the
 * byte is skipped and the rest goes to the wrapped palette decoder. Any other byte means the
 * stream is decoded to a bitmap by the wrapped bitmap decoder and a palette is generated from it
 * for the eight PaletteTargets targets.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteResourceDecoder implements ResourceDecoder<InputStream, Palette> {

  private final ResourceDecoder<InputStream, Palette> paletteDecoder;
  private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

  public PaletteResourceDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
      ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private Resource<Palette> decodeStream(InputStream source, int width, int height)
      throws IOException {
    // Peeking needs mark and reset, so a stream without them is wrapped in a buffered stream.
    if (!source.markSupported()) {
      source = new BufferedInputStream(source);
    }
    if (!source.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }
    // A leading zero byte marks an encoded palette; anything else is image data
    source.mark(1);
    // An empty stream reads -1, which is not zero, so it is treated as image data.
    boolean isImage = (source.read() != 0);
    source.reset();
    final Resource<Palette> result;
    if (isImage) {
      // The bitmap is needed only to build the palette and is recycled in the finally block even
      // when generation throws.
      final Resource<Bitmap> resource = bitmapDecoder.decode(source, width, height);
      try {
        Palette palette =
            new Palette.Builder(resource.get()).clearTargets().addTarget(PaletteTargets.FIRST)
                .addTarget(PaletteTargets.SECOND)
                .addTarget(PaletteTargets.THIRD)
                .addTarget(PaletteTargets.FOURTH)
                .addTarget(PaletteTargets.FIFTH)
                .addTarget(PaletteTargets.SIXTH)
                .addTarget(PaletteTargets.SEVENTH)
                .addTarget(PaletteTargets.EIGHTH)
                .generate();
        // If the default filters reject every color, the palette is rebuilt without filters so it
        // has a better chance of holding swatches, e.g. for an image of only near-white and
        // near-black pixels.
        if (palette.getSwatches().isEmpty()) {
          Palette.Builder builder = new Palette.Builder(resource.get()).clearTargets()
              .addTarget(PaletteTargets.FIRST)
              .addTarget(PaletteTargets.SECOND)
              .addTarget(PaletteTargets.THIRD)
              .addTarget(PaletteTargets.FOURTH)
              .addTarget(PaletteTargets.FIFTH)
              .addTarget(PaletteTargets.SIXTH)
              .addTarget(PaletteTargets.SEVENTH)
              .addTarget(PaletteTargets.EIGHTH);
          builder.clearFilters();
          palette = builder.generate();
        }
        result = new SimpleResource<>(palette);
      }
      finally {
        resource.recycle();
      }
    } else {
      // Consumes the zero marker so the palette decoder starts at its own data.
      if (source.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      result = paletteDecoder.decode(source, width, height);
    }
    return result;
  }

  @Override public Resource<Palette> decode(InputStream source, int width, int height)
      throws IOException {
    return decodeStream(source, width, height);
  }

  @Override public String getId() {
    return PaletteResourceDecoder.class.getSimpleName();
  }
}
