package draritec.fifwallpaper.app14;

/**
 * Takes a row's clicks and long clicks.
 */
public interface ItemListener extends ItemClickListener, ItemLongClickListener {
}
