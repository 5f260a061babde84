package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes either an encoded palette, marked by a leading 0 byte, or raw image data. For image
 * data, the palette is built from the decoded bitmap.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.ResourceDecoder {

  private final com.bumptech.glide.load.ResourceDecoder<InputStream, Palette> paletteDecoder;
  private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

  public PaletteResourceDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, Palette> paletteDecoder,
      com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private com.bumptech.glide.load.engine.Resource<Palette> decodeStream(InputStream source, int width, int height)
      throws IOException {
    // Peeking at the first byte needs mark/reset; wrapping in a buffer adds that support.
    if (!source.markSupported()) {
      source = new BufferedInputStream(source);
    }
    if (!source.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }
    // A leading zero byte marks an encoded palette; anything else is image data
    source.mark(1);
    boolean stream = (source.read() != 0);
    // Rewinds so that whichever branch runs sees the stream from its first byte.
    source.reset();
    final com.bumptech.glide.load.engine.Resource<Palette> result;
    if (stream) {
      // The bitmap resource is only needed to build the palette. The finally block runs on it even
      // when building throws.
      final com.bumptech.glide.load.engine.Resource<Bitmap> resource = bitmapDecoder.decode(source, width, height);
      try {
        Palette swatches =
            new Palette.Builder(resource.get()).clearTargets().addTarget(PaletteTargets.FIRST)
                .addTarget(PaletteTargets.SECOND)
                .addTarget(PaletteTargets.THIRD)
                .addTarget(PaletteTargets.FOURTH)
                .addTarget(PaletteTargets.FIFTH)
                .addTarget(PaletteTargets.SIXTH)
                .addTarget(PaletteTargets.SEVENTH)
                .addTarget(PaletteTargets.EIGHTH)
                .generate();
        // This second build runs only when the first pass produced an empty swatch list.
        if (swatches.getSwatches().isEmpty()) {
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
          swatches = builder.generate();
        }
        result = new SimpleResource<>(swatches);
      }
      finally {
        resource.recycle();
      }
    } else {
      // Consumes the 0 marker written by PaletteStreamEncoder, so the palette decoder starts at
      // its own data.
      if (source.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      result = paletteDecoder.decode(source, width, height);
    }
    return result;
  }

  @Override public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height)
      throws IOException {
    return decodeStream((InputStream) source, width, height);
  }

  @Override public String getId() {
    return PaletteResourceDecoder.class.getSimpleName();
  }
}
