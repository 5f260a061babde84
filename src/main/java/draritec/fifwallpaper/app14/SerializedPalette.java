package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable wrapper around a palette field. The static map links a text key for each known
 * target to that target.
 */
final class SerializedPalette implements Serializable {

  Palette palette;
  /**
   * Two targets with identical settings would produce the same key, and the later put would win.
   */
  private static final Map<String, Target> swatchByKey = new HashMap<>();

  static {
    // Registers Palette's six targets first, then the eight from PaletteTargets.
    swatchByKey.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
    swatchByKey.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
    swatchByKey.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
    swatchByKey.put(swatchKey(Target.MUTED), Target.MUTED);
    swatchByKey.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
    swatchByKey.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
    swatchByKey.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
    swatchByKey.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
    swatchByKey.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
    swatchByKey.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
    swatchByKey.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
    swatchByKey.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
    swatchByKey.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
    swatchByKey.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
  }

  public SerializedPalette(Palette palette) {
    this.palette = palette;
  }

  /** Writes the swatches, then the key of each target the palette was built for. */
  private void writeObject(ObjectOutputStream out) throws IOException {
    List<Palette.Swatch> swatches = palette.getSwatches();
    out.writeInt(swatches.size());
    for (Palette.Swatch swatch : swatches) {
      out.writeInt(swatch.getRgb());
      out.writeInt(swatch.getPopulation());
    }
    List<Target> targets = palette.getTargets();
    out.writeInt(targets.size());
    for (Target target : targets) {
      out.writeUTF(swatchKey(target));
    }
  }

  /**
   * Builds the palette again from the swatches for the targets known by key, which chooses the
   * same swatch for each target as before.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    List<Palette.Swatch> swatches = new ArrayList<>();
    for (int i = in.readInt(); i > 0; i--) {
      swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
    }
    Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
    for (int i = in.readInt(); i > 0; i--) {
      Target target = swatchByKey.get(in.readUTF());
      if (target != null) {
        builder.addTarget(target);
      }
    }
    palette = builder.generate();
  }

  // Key built from the target's settings
  private static String swatchKey(Target target) {
    // The field order is fixed: exclusive, population and lightness weights, minimum, target and
    // maximum lightness, saturation weight, minimum, target and maximum saturation, giving ten
    // values joined by nine "_". Reordering changes every key.
    StringBuilder builder = new StringBuilder();
    builder.append(target.isExclusive());
    builder.append("_").append(target.getPopulationWeight());
    builder.append("_").append(target.getLightnessWeight());
    builder.append("_").append(target.getMinimumLightness());
    builder.append("_").append(target.getTargetLightness());
    builder.append("_").append(target.getMaximumLightness());
    builder.append("_").append(target.getSaturationWeight());
    builder.append("_").append(target.getMinimumSaturation());
    builder.append("_").append(target.getTargetSaturation());
    builder.append("_").append(target.getMaximumSaturation());
    return builder.toString();
  }
}
