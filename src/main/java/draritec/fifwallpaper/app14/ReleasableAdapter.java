/*
 * Lets a screen tell its adapter to let go of what it holds.
 */
package draritec.fifwallpaper.app14;

public interface ReleasableAdapter {
  /** Drops what the adapter holds once its screen is destroyed. */
  void release();
}
