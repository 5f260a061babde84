/*
 * Adds no methods to ItemListener, only a separate type name.
 */
package draritec.fifwallpaper.app14;

public interface FeedItemListener extends ItemListener {
}
