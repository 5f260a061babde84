/*
 * Anything that can report how many items it holds.
 */
package draritec.fifwallpaper.app14;

public interface Countable {
  int getCount();
}
