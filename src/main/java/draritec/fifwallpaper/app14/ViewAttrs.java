/*
 * Holds styleable attribute arrays for reading view attributes from XML.
 */
package draritec.fifwallpaper.app14;

/**
 * Attribute sets of the app's views, sorted by id as obtainStyledAttributes needs.
 */
final class ViewAttrs {

  private ViewAttrs() {
  }

  /**
   * Indices into the styled attributes follow the order of each array.
   */
  static final class Styleable {
    /** 0 mode flags, 1 height ratio, 2 constraining parent id, 3 width ratio. */
    static final int[] AspectRatioImageView = {
        R.attr.aspectMode, R.attr.heightRatio, R.attr.parentId, R.attr.widthRatio };

    private Styleable() {
    }
  }
}
