/*
 * Combines hash codes as seed times 37 plus the next value; hash(17, 5) gives 629 + 5 = 634.
 */
package draritec.fifwallpaper.app14;

import java.util.Arrays;

final class HashCodeUtils {

  private HashCodeUtils() {
  }

  static int hash(int seed, int value) {
    return 37 * seed + value;
  }

  static int hash(int seed, Object[] values) {
    return hash(seed, Arrays.hashCode(values));
  }
}
