/*
 * Wraps an enum naming four playback states: stopped, preparing, playing, paused.
 */
package draritec.fifwallpaper.app14;

public final class PlaybackStates {
    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
