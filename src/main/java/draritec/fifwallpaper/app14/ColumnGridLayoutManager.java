/*
 * A GridLayoutManager that can choose its column count from the RecyclerView's width. The count
 * the caller gives is kept as the prediction. When the view attaches, computeSpanCount turns that
 * prediction into an actual count. If the view has no width yet, a global layout listener repeats
 * the computation after layout. The view is held only weakly and cleared on detach.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    protected int currentSpanCount;
    /**
     * Held weakly so the manager does not keep a detached RecyclerView alive. It is empty whenever
     * the manager is not attached.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference(null);

    protected final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public LayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        @SuppressWarnings("deprecation")
        public final void onGlobalLayout() {
            RecyclerView view = this.recyclerView;
            // The listener removes itself before recomputing, so it fires once. Below API 16 the
            // older method name is needed.
            if (Build.VERSION.SDK_INT < 16) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // Calls super.setSpanCount directly, so the computed count does not overwrite
            // currentSpanCount.
            ColumnGridLayoutManager.super.setSpanCount(ColumnGridLayoutManager.this.computeSpanCount(ColumnGridLayoutManager.this.currentSpanCount));
        }
    }

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    protected final int computeSpanCount(int predictedSpanCount) {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView != null) {
            // Zero width means layout has not happened yet. A listener is added, and the
            // prediction is returned for now.
            if (recyclerView.getWidth() == 0) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (ScreenUtils.usesAdaptiveColumns(context)) {
                    int width = recyclerView.getWidth();
                    // The target column width is the reference width split across the predicted
                    // number of columns.
                    int targetWidth = ScreenUtils.getColumnReferenceWidth(context) / predictedSpanCount;
                    int extra = 0;
                    int previousDiff = Integer.MAX_VALUE;
                    int bestCount = predictedSpanCount;
                    int bestDiff = Integer.MAX_VALUE;
                    // Try up to eight extra columns, keeping the count whose column width is closest to the target
                    while (extra < 9) {
                        // Example: width 1080, reference 720 and prediction 3 give a target of
                        // 240. Then 3 columns give |360-240| = 120, 4 give 30, and 5 give
                        // |216-240| = 24. Next, 6 give 60, worse than the previous 24, so the loop
                        // stops and 5 is returned.
                        int abs = Math.abs((width / (predictedSpanCount + extra)) - targetWidth);
                        if (abs < bestDiff) {
                            bestCount = predictedSpanCount + extra;
                            bestDiff = abs;
                        } else if (abs > previousDiff) {
                            break;
                        }
                        extra++;
                        previousDiff = abs;
                    }
                    return bestCount;
                }
            }
        }
        return predictedSpanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The reference must be set before computeSpanCount, which reads it.
        this.recyclerViewRef = new WeakReference(view);
        super.setSpanCount(computeSpanCount(this.currentSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerViewRef = new WeakReference(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Holds the count set from outside, the prediction for every recompute. Computed counts go
        // to super.setSpanCount, so they never become the prediction.
        this.currentSpanCount = spanCount;
    }
}
