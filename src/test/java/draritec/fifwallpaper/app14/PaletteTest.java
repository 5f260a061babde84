/*
 * Tests the palette cache round trip. A decoded image's Palette is written by PaletteStreamEncoder
 * with a leading 0 byte, and PaletteResourceDecoder reads such a stream back as a serialized
 * palette and reads any other stream as an image. Native graphics mode makes Bitmap really encode
 * and decode PNG, so the swatches come from real pixels.
 */
package draritec.fifwallpaper.app14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
  /**
   * These are the eight targets whose chosen swatches must survive the round trip.
   */
  private static final Target[] TARGETS = { PaletteTargets.FIRST, PaletteTargets.SECOND,
      PaletteTargets.THIRD, PaletteTargets.FOURTH, PaletteTargets.FIFTH, PaletteTargets.SIXTH,
      PaletteTargets.SEVENTH, PaletteTargets.EIGHTH };

  /**
   * The serialized-palette decoder is passed first and the bitmap decoder second, so the same
   * decoder reads both cached palettes and plain images.
   */
  private final PaletteResourceDecoder decoder = new PaletteResourceDecoder(
      new SerializedPaletteDecoder(), new StreamBitmapDecoder(RuntimeEnvironment.getApplication()));

  private Palette decode(byte[] data) throws IOException {
    // 64 × 64 is the requested size; the resource's value is cast because get() returns the
    // resource's declared type.
    return (Palette) decoder.decode(new ByteArrayInputStream(data), 64, 64).get();
  }

  /** A PNG of two colour bands, or of one colour when both are the same. */
  private static byte[] png(int top, int bottom) {
    // Rows 0–11 take top and rows 12–31 take bottom, giving 384 pixels of one colour and 640 of
    // the other.
    Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 32; y++) {
      for (int x = 0; x < 32; x++) {
        bitmap.setPixel(x, y, y < 12 ? top : bottom);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // PNG is lossless, so the pixels keep their exact colours; the quality argument has no effect
    // for PNG.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  @Test
  public void aCachedPaletteDecodesToTheSameSwatchesAndChoices() throws IOException {
    // A blue band over a yellow band is expected to give exactly two swatches.
    Palette palette = decode(png(0xFF1E88E5, 0xFFFFEB3B));
    assertEquals(2, palette.getSwatches().size());

    ByteArrayOutputStream cache = new ByteArrayOutputStream();
    assertTrue(new PaletteStreamEncoder(new SerializedPaletteEncoder())
        .encode(new SimpleResource<>(palette), cache));
    // The leading 0 is the mark the decoder uses to tell a cached palette from an image.
    assertEquals(0, cache.toByteArray()[0]);

    // The cached bytes are fed back through the same decoder as an image would be.
    Palette cached = decode(cache.toByteArray());
    assertEquals(palette.getSwatches(), cached.getSwatches());
    // Only the target count is compared; the swatches chosen per target are checked one by one
    // below.
    assertEquals(palette.getTargets().size(), cached.getTargets().size());
    for (Target target : TARGETS) {
      assertEquals(palette.getSwatchForTarget(target), cached.getSwatchForTarget(target));
    }
  }

  @Test
  public void aMarkedStreamThatIsNoPaletteCannotBeRead() {
    try {
      // The first byte is the palette mark, but the rest is not a readable palette, so decoding
      // must fail with this message rather than fall back to the image decoder.
      decode(new byte[] { 0, 1, 2, 3 });
      fail();
    } catch (IOException e) {
      assertEquals("Cannot read palette", e.getMessage());
    }
  }

  @Test
  public void anImageTheFiltersDropIsBuiltAgainWithoutThem() throws IOException {
    // Palette's default filter drops near-black; the second pass keeps it.
    Palette palette = decode(png(Color.BLACK, Color.BLACK));
    assertFalse(palette.getSwatches().isEmpty());
    // With both bands black, the single black swatch must also be the dominant one.
    assertEquals(Color.BLACK, palette.getDominantSwatch().getRgb());
  }
}
