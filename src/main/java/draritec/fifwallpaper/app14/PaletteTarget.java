package draritec.fifwallpaper.app14;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b.a;

/**
 * Glide target that hands the loaded palette to its callback.
 */
public final class PaletteTarget extends a {

    private final int width;
    private final int height;
    SwatchCallback callback;

    public PaletteTarget(SwatchCallback callback) {
        this.callback = callback;
        // Integer.MIN_VALUE matches the Target#SIZE_ORIGINAL named in the error message below.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // With no callback, the loaded palette is dropped silently.
        if(callback != null) callback.onSwatchReady(palette);
    }

    @Override
    public void a(com.bumptech.glide.f.b.g cb) {
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given" + " width: " + width + " and height: "
                    + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        // The size is reported at once, without waiting for layout.
        cb.a(width, height);
    }

    @Override
    public void a(Exception e, Drawable drawable) {
        super.a(e, drawable);
    }
}
