/*
 * An ImageView that sizes itself to its drawable's aspect ratio. Styled attributes choose whether
 * height, width or both are derived. They can also name an ancestor id, with width and height
 * fractions of that ancestor that cap the available space. onMeasure subtracts padding from the
 * offered size and shrinks it to the ancestor cap if one applies. It then builds exact measure
 * specs from the drawable's intrinsic size for ImageView's onMeasure; in every other case the
 * original specs pass through unchanged.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean adjustHeight;
    private final boolean adjustWidth;
    private final int constrainingParentId;
    private final double parentWidthRatio;
    private final double parentHeightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index: 0 is the adjust flags, 1 the parent height ratio, 2 the
        // constraining parent id and 3 the parent width ratio.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewAttrs.Styleable.AspectRatioImageView, defStyle, 0);
        int adjustFlags = a.getInt(0, 0);
        // Flag bit 1 derives height from width, and bit 2 derives width from height. A value of 3
        // sets both.
        this.adjustHeight = (adjustFlags & 1) == 1;
        this.adjustWidth = (a.getInt(0, 0) & 2) == 2;
        // A value of -1 means no constraining ancestor, and onMeasure then skips the ancestor
        // search.
        this.constrainingParentId = a.getResourceId(2, -1);
        this.parentWidthRatio = (double) a.getFloat(3, 1.0f);
        this.parentHeightRatio = (double) a.getFloat(1, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        double controlWidth = (double) (MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
        double controlHeight = (double) (MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);
        // The ancestor cap applies only when an id is set and at least one ratio differs from 1.0.
        if (!(this.constrainingParentId == -1 || (this.parentWidthRatio == 1.0d && this.parentHeightRatio == 1.0d))) {
            // Limit the available size by a fraction of the ancestor with the given id
            ViewParent parent = getParent();
            // Walks up the parents until the first view with the id. If none matches, the loop
            // ends at a parent that is not a View, and no cap is applied.
            while (parent instanceof View) {
                View view = (View) parent;
                if (view.getId() == this.constrainingParentId) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp != null) {
                        double maxWidth;
                        // A positive layout width is a fixed size in pixels. MATCH_PARENT and
                        // WRAP_CONTENT are negative, so the ancestor's last measured width is used
                        // instead. Example: a width of 1000 with ratio 0.5 and padding 20 gives a
                        // cap of 480.
                        if (lp.width > 0) {
                            maxWidth = ((double) lp.width) * this.parentWidthRatio - (double) horizontalPadding;
                        } else {
                            maxWidth = ((double) view.getMeasuredWidth()) * this.parentWidthRatio - (double) horizontalPadding;
                        }
                        double maxHeight;
                        if (lp.height > 0) {
                            maxHeight = ((double) lp.height) * this.parentHeightRatio - (double) verticalPadding;
                        } else {
                            maxHeight = ((double) view.getMeasuredHeight()) * this.parentHeightRatio - (double) verticalPadding;
                        }
                        // A cap of zero or less, such as from an ancestor not yet measured, leaves
                        // the size alone. A cap only ever shrinks the size.
                        if (maxHeight > 0.0d && controlHeight > maxHeight) {
                            controlHeight = maxHeight;
                        }
                        if (maxWidth > 0.0d && controlWidth > maxWidth) {
                            controlWidth = maxWidth;
                        }
                    }
                    break;
                }
                parent = view.getParent();
            }
        }
        Drawable d = getDrawable();
        if (d != null) {
            if (this.adjustHeight && this.adjustWidth) {
                double iw = (double) d.getIntrinsicWidth();
                double ih = (double) d.getIntrinsicHeight();
                // Drawables with no intrinsic size report -1, so they fall back to the plain
                // measure.
                if (iw > 0.0d && ih > 0.0d) {
                    // With both flags, the image scales uniformly to fit inside the box. Example:
                    // a 200x100 drawable in a 400x400 area gives scale min(2, 4) = 2, so the view
                    // measures 400x200 plus padding, both EXACTLY.
                    double scale = Math.min(Math.abs(controlWidth / iw), Math.abs(controlHeight / ih));
                    // Adding 0.5 before the int cast rounds to the nearest pixel.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) ((iw * scale) + 0.5d) + horizontalPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) ((scale * ih) + 0.5d) + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (this.adjustHeight) {
                double iw2 = (double) d.getIntrinsicWidth();
                if (iw2 > 0.0d) {
                    // Height follows width. Example: a 300-wide area with a 200x100 drawable gives
                    // 300*100/200 = 150, plus vertical padding.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((controlWidth * d.getIntrinsicHeight() / iw2) + 0.5d) + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (this.adjustWidth) {
                double ih2 = (double) d.getIntrinsicHeight();
                if (ih2 > 0.0d) {
                    // Width follows height in the same way, scaled from the available height.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) ((d.getIntrinsicWidth() * controlHeight / ih2) + 0.5d) + horizontalPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
