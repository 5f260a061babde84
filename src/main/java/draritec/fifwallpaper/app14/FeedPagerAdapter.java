/*
 * Turns the rows of a cursor into pager pages. swapCursor stores the cursor and asks the pager to
 * rebuild, and getCount reads the cursor's row count. getItem moves the shared cursor to a row
 * before the subclass builds that row's fragment.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page for each row of the entries cursor; the subclass makes each page's fragment.
 */
public abstract class FeedPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Shared with getItem, which moves it. It is null until the first swap, and a null cursor
     * gives zero pages.
     */
    private Cursor cursor;

    public FeedPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** The page of the row the cursor is on. */
    public abstract Fragment createFragment(Cursor cursor);

    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        cursor.moveToPosition(position);
        return createFragment(cursor);
    }

    /** A new cursor makes every page again. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
