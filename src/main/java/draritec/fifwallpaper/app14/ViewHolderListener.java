/*
 * Receives a row's holder when the list recycles it.
 */
package draritec.fifwallpaper.app14;

public interface ViewHolderListener {
  /** The holder's row left the screen and will be bound again. */
  void onViewRecycled(BindingViewHolder viewHolder);
}
