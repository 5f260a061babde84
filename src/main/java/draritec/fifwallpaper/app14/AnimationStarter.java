/*
 * A Runnable that starts a stored animation on a view, keeping only a weak reference so a pending
 * run does not keep the view alive.
 */
package draritec.fifwallpaper.app14;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;
    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }
    @Override
    public final void run() {
        View v = this.viewRef.get();
        Animation animation = this.animation;
        // Does nothing if the view was collected, no animation was given, or the view is GONE; an
        // INVISIBLE view still gets the animation.
        if ((v != null) && (animation != null) && (v.getVisibility() != View.GONE)) v.startAnimation(animation);
    }
}
