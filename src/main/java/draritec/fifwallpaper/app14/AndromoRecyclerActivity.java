/*
 * Base for screens that show items in a RecyclerView with id recycler. onCreate sets up the list
 * with a three-column ColumnGridLayoutManager, spacing decoration and the adapter from the
 * subclass's createAdapter. It then starts loading unless loading is deferred. Optional adapter
 * abilities are reached by instanceof checks: release on destroy, position changes and cursor
 * swaps. When returning from another activity with transitions on, the enter transition is held
 * until the list's next draw.
 */
package draritec.fifwallpaper.app14;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

public abstract class AndromoRecyclerActivity extends AndromoActivity {
    private RecyclerView.Adapter<BindingViewHolder> adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * Called once in onCreate, after the layout manager and decoration are set. The result is kept
     * for the activity's lifetime.
     */
    protected abstract RecyclerView.Adapter<BindingViewHolder> createAdapter();

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
        if (transitionsEnabled) {
            // The transition is postponed until the pre-draw listener below fires. This lets the
            // list lay out its items first, so the transition has views to animate to.
            supportPostponeEnterTransition();
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public final boolean onPreDraw() {
                    // The listener removes itself, so it runs on one draw pass only. Returning
                    // true lets that draw go ahead.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must already contain a RecyclerView with id recycler, or the calls that
        // follow throw.
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Fixed size tells RecyclerView that changes to the items do not change its own size.
        recyclerView.setHasFixedSize(true);
        layoutManager = new ColumnGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addItemDecoration(new SpacingDecoration(recyclerView.getContext()));
        this.adapter = createAdapter();
        recyclerView.setAdapter(this.adapter);
        // Loading starts now unless isLoadDeferred says to wait and loadImmediately is not set.
        if (!isLoadDeferred(this) || loadImmediately) {
            startLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter instanceof ReleasableAdapter) {
            ((ReleasableAdapter) this.adapter).release();
        }
    }

    @Override
    protected final void onItemLayoutChanged(int position) {
        if (this.adapter != null && (this.adapter instanceof PositionListener)) {
            ((PositionListener) this.adapter).onPositionChanged(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected final void swapCursor(Cursor cursor) {
        if (this.adapter instanceof CursorAdapter) {
            ((CursorAdapter) this.adapter).swapCursor(cursor);
        }
    }
}
