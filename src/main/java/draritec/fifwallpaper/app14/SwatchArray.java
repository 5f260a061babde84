/*
 * Fixed-capacity store of palettes by index, default capacity 10, whose array is allocated on the
 * first valid set. size is one past the highest index ever given a non-null palette, and reads at
 * or past size return null.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import java.util.Arrays;

public final class SwatchArray implements SwatchStore {

  private int capacity;
  int size;
  Palette[] swatches;

  public SwatchArray() {
    this(10);
  }

  public SwatchArray(int capacity) {
    this.capacity = capacity;
  }

  @Override public Palette getSwatch(int index) {
    return index >= 0 && index < size && swatches != null ? swatches[index] : null;
  }

  @Override public void setSwatch(int index, Palette swatch) {
    // Indexes outside 0 to capacity-1 are ignored without error.
    if (index >= 0 && index < capacity) {
      if (swatches == null) swatches = new Palette[capacity];
      swatches[index] = swatch;
      // Storing null never shrinks size; e.g. setting index 4 and then clearing it keeps size at
      // 5.
      if (swatch != null && index >= size) size = index + 1;
    }
  }

  @Override public boolean equals(Object obj) {
    boolean eq = false;
    if (obj == this) {
      eq = true;
    } else if (obj != null && getClass().equals(obj.getClass())) {
      final SwatchArray rhs = (SwatchArray) obj;
      // Arrays.equals compares the backing arrays, so a store that never allocated differs from an
      // allocated one even when both hold nothing.
      eq = EqualityUtils.areEqual(this.size, rhs.size) && Arrays.equals(this.swatches, rhs.swatches);
    }
    return eq;
  }

  @Override public int hashCode() {
    return HashCodeUtils.hash(HashCodeUtils.hash(23, this.size), this.swatches);
  }

  @Override public String toString() {
    String value = getClass().getName() + "{";
    for (int i = 0; i < size; ++i) {
      if (i > 0) value += ", ";
      value += (swatches[i] == null) ? i + ":null" : i + ":" + swatches[i].toString();
    }
    value += "}";
    return value;
  }
}
