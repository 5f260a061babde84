/*
 * A last-in, first-out pool capped at eight kept objects, whose array type the subclass supplies.
 */
package draritec.fifwallpaper.app14;

/**
 * Keeps released objects for reuse: acquire gives a kept one, or a new one when none is left;
 * release resets an object and keeps it while there is room.
 */
public abstract class ObjectPool {
  private static final int MAX_KEPT = 8;
  private Object[] kept;
  private int count;

  protected abstract Object create();

  protected abstract Object[] newArray(int size);

  protected abstract void reset(Object obj);

  public Object acquire() {
    if (count == 0) {
      return create();
    }
    // Clearing the slot means the pool no longer holds the object it hands out.
    Object obj = kept[--count];
    kept[count] = null;
    return obj;
  }

  public void release(Object obj) {
    reset(obj);
    if (kept == null) {
      // Made on the first release, so a pool that is never released to holds no array.
      kept = newArray(MAX_KEPT);
    }
    if (count < kept.length) {
      kept[count++] = obj;
    }
  }
}
