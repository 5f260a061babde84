/*
 * Object pool of SwatchArray instances that all share one capacity. reset clears each used slot
 * from the top down and brings size back to zero, keeping the array for reuse.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.widget.RecyclerView;

public final class SwatchPool extends ObjectPool {

  private int capacity;
  public RecyclerView.AdapterDataObserver observer;

  public SwatchPool(int capacity) {
    this.capacity = capacity;
  }

  @Override protected Object create() {
    return new SwatchArray(capacity);
  }

  @Override protected Object[] newArray(int size) {
    return new SwatchArray[size];
  }

  @Override protected void reset(Object obj) {
    SwatchArray swatchArray = (SwatchArray) obj;
    if (swatchArray.swatches != null) {
      while (swatchArray.size > 0) swatchArray.swatches[--swatchArray.size] = null;
    }
  }
}
