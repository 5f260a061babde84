/*
 * Receives a tap on a row, passed the row's view holder.
 */
package draritec.fifwallpaper.app14;

public interface ItemClickListener {
  void onItemClick(BindingViewHolder viewHolder);
}
