/*
 * Glide target that receives a generated Palette and passes it to a SwatchCallback through
 * onSwatchReady. Width and height are both fixed at Integer.MIN_VALUE, Glide's original-size
 * value, so getSize asks the request for the source's own size.
 */
package draritec.fifwallpaper.app14;

import android.support.v7.graphics.Palette;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette> {

    private final int width;
    private final int height;
    SwatchCallback callback;

    /**
     * The callback may be null.
     */
    public PaletteTarget(SwatchCallback callback) {
        this.callback = callback;
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public void onResourceReady(Palette palette, GlideAnimation<? super Palette> glideAnimation) {
        // With no callback the palette is dropped without notice.
        if(callback != null) callback.onSwatchReady(palette);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // With both sizes at the original-size value this check passes; the exception is reached
        // only if those fields change.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given" + " width: " + width + " and height: "
                    + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }
}
