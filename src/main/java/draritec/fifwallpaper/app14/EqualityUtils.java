/*
 * Equality that takes nulls: two nulls are equal, and null and non-null never are.
 */
package draritec.fifwallpaper.app14;

final class EqualityUtils {

  private EqualityUtils() {
  }

  static boolean areEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
