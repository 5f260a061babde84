/*
 * Callback told the new position whenever a tracked position changes.
 */
package draritec.fifwallpaper.app14;

public interface PositionListener {
    void onPositionChanged(int position);
}
