/*
 * Builds its rows itself: startLoading turns the titles array into an in-memory cursor and hands
 * it to swapCursor, and the adapter binds each row through FeedItemBinder. A click maps the row's
 * position into the classes array and starts that activity, so the two arrays must stay in the
 * same order and length.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v7.widget.RecyclerView;

/**
 * The launcher dashboard: the sections of R.array.activity_000_titles, each opening its activity
 * of R.array.activity_000_classes.
 */
public class Dashboard000Activity extends DashboardActivity implements ItemClickListener {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.recycler_main);
    }

    @Override
    protected boolean showsContentAd() {
        return false;
    }

    @Override
    protected boolean isRootLevel() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter<BindingViewHolder> createAdapter() {
        return new CursorAdapter(new FeedItemBinder(), null) {
            @Override
            public ItemViewModel createViewModel(Context context, Cursor cursor, int position) {
                // Only a title, with the theme's colorPrimary as background: with no thumbnail URL
                // and no placeholder, FeedItemBinder hides the thumbnail.
                return new FeedItemViewModel.Builder()
                        .setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")))
                        .setContext(context)
                        .setPosition(position)
                        .setClickListener(Dashboard000Activity.this)
                        .setColor(ThemeUtils.resolveColor(context, R.attr.colorPrimary))
                        .build();
            }
        };
    }

    @Override
    protected void startLoading() {
        String[] titles = getResources().getStringArray(R.array.activity_000_titles);
        MatrixCursor sections = new MatrixCursor(new String[] { "_id", "title" });
        for (int i = 0; i < titles.length; i++) {
            // _id is the index, so titles {"A", "B"} become rows (0, "A") and (1, "B"), and each
            // id equals its position.
            sections.addRow(new Object[] { i, titles[i] });
        }
        swapCursor(sections);
    }

    @Override
    public void onItemClick(BindingViewHolder viewHolder) {
        String section = getDashboardItems()[viewHolder.getAdapterPosition()];
        Intent intent = new Intent();
        // ActivityUtils qualifies the relative class name, which is then set as the explicit
        // component.
        intent.setClassName(this, ActivityUtils.qualifyClassName(this, section));
        ActivityLauncher.start(this, intent);
    }
}
