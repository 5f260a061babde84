/*
 * Builds palette targets from lightness and saturation ranges, each given as a minimum, a target
 * and a maximum.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Target;

/**
 * The eight targets a thumbnail's palette is built for. Unlike Palette's six they are not
 * exclusive, so one swatch may serve several, and FIRST takes any colour.
 */
final class PaletteTargets {
  static final Target FIRST = create(0f, 0.5f, 1f, 0f, 0.7f, 1f);
  /**
   * SECOND to FOURTH want strong saturation (0.35 to 1, aiming at 1) in light, middle and dark
   * bands. FIFTH to SEVENTH take the same bands with weak saturation (0 to 0.4, aiming at 0.3).
   * EIGHTH wants very light colours, 0.8 to 1.
   */
  static final Target SECOND = create(0.55f, 0.74f, 1f, 0.35f, 1f, 1f);
  static final Target THIRD = create(0.3f, 0.5f, 0.7f, 0.35f, 1f, 1f);
  static final Target FOURTH = create(0f, 0.26f, 0.45f, 0.35f, 1f, 1f);
  static final Target FIFTH = create(0.55f, 0.74f, 1f, 0f, 0.3f, 0.4f);
  static final Target SIXTH = create(0.3f, 0.5f, 0.7f, 0f, 0.3f, 0.4f);
  static final Target SEVENTH = create(0f, 0.26f, 0.45f, 0f, 0.3f, 0.4f);
  static final Target EIGHTH = create(0.8f, 0.9f, 1f, 0f, 0.5f, 1f);

  private PaletteTargets() {
  }

  private static Target create(float minLightness, float lightness, float maxLightness,
      float minSaturation, float saturation, float maxSaturation) {
    return new Target.Builder()
        .setMinimumLightness(minLightness).setTargetLightness(lightness)
        .setMaximumLightness(maxLightness)
        .setMinimumSaturation(minSaturation).setTargetSaturation(saturation)
        .setMaximumSaturation(maxSaturation)
        .setExclusive(false)
        .build();
  }
}
