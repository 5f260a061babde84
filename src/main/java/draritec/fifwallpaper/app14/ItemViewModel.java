/*
 * Base state shared by row view models, held in package-private fields.
 */
package draritec.fifwallpaper.app14;

/**
 * What every row's view model has: its position and who takes its clicks.
 */
public abstract class ItemViewModel {
  /**
   * -1 stands for no position assigned yet.
   */
  int position = -1;
  ItemClickListener clickListener;
  ItemLongClickListener longClickListener;
}
