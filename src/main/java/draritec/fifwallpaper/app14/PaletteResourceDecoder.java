package draritec.fifwallpaper.app14;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes either an encoded palette, marked by a leading 0 byte, or raw image data. For image
 * data, the palette is built from the decoded bitmap.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.e {

  private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
  private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

  public PaletteResourceDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
      com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodeStream(InputStream source, int width, int height)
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
    final com.bumptech.glide.load.b.l<android.support.v7.d.b> result;
    if (stream) {
      // The bitmap resource is only needed to build the palette. The finally block runs on it even
      // when building throws.
      final com.bumptech.glide.load.b.l<Bitmap> resource = bitmapDecoder.a(source, width, height);
      try {
        android.support.v7.d.b swatches =
            new android.support.v7.d.b.a(resource.a()).a().a(PaletteTargets.FIRST)
                .a(PaletteTargets.SECOND)
                .a(PaletteTargets.THIRD)
                .a(PaletteTargets.FOURTH)
                .a(PaletteTargets.FIFTH)
                .a(PaletteTargets.SIXTH)
                .a(PaletteTargets.SEVENTH)
                .a(PaletteTargets.EIGHTH)
                .b();
        // This second build runs only when the first pass produced an empty swatch list.
        if (Collections.unmodifiableList(swatches.a).isEmpty()) {
          android.support.v7.d.b.a builder = new android.support.v7.d.b.a(resource.a()).a()
              .a(PaletteTargets.FIRST)
              .a(PaletteTargets.SECOND)
              .a(PaletteTargets.THIRD)
              .a(PaletteTargets.FOURTH)
              .a(PaletteTargets.FIFTH)
              .a(PaletteTargets.SIXTH)
              .a(PaletteTargets.SEVENTH)
              .a(PaletteTargets.EIGHTH);
          builder.a.clear();
          swatches = builder.b();
        }
        result = new c_2<>(swatches);
      }
      finally {
        resource.c();
      }
    } else {
      // Consumes the 0 marker written by PaletteStreamEncoder, so the palette decoder starts at
      // its own data.
      if (source.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      result = paletteDecoder.a(source, width, height);
    }
    return result;
  }

  @Override public com.bumptech.glide.load.b.l a(Object source, int width, int height)
      throws IOException {
    return decodeStream((InputStream) source, width, height);
  }

  @Override public String a() {
    return PaletteResourceDecoder.class.getSimpleName();
  }
}
