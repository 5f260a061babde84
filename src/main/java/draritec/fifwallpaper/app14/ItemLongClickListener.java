/*
 * Callback for a long press on a bound row, returning whether it was handled.
 */
package draritec.fifwallpaper.app14;

public interface ItemLongClickListener {
  boolean onItemLongClick(BindingViewHolder viewHolder);
}
