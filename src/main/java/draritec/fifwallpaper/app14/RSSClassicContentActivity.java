/*
 * Detail screen that pages through one channel's entries in a WebViewPager, with one
 * RSSContentFragment per cursor row. Each fragment gets the title, the link, the text chosen by
 * getContentText and an elapsed-time string for pubdate. The options menu depends on openLinkInApp
 * and on whether the current page has a link.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.Date;

public class RSSClassicContentActivity extends RSSContentActivity {

    /** Pager adapter creating a content fragment for each feed entry. */
    public final class ClassicPagerAdapter extends FeedPagerAdapter {
        public ClassicPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public final Fragment createFragment(Cursor cursor) {
            int columnIndex;
            String title, link, content, dateString, elapsedDateString;
            Date pubdate, currentDate;
            Fragment fragment = null;

            columnIndex = cursor.getColumnIndexOrThrow("title");
            title = cursor.getString(columnIndex);

            columnIndex = cursor.getColumnIndexOrThrow("link");
            link = cursor.getString(columnIndex);

            content = getContentText(cursor);

            dateString = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
            elapsedDateString = "";
            if ((dateString != null) && (!dateString.equals(""))) {
                pubdate = DateUtils.parse(dateString);
                currentDate = new Date();
                if (pubdate != null) {
                    elapsedDateString = DateUtils.elapsedText(pubdate, currentDate);
                }
            }
            fragment = RSSContentFragment.newInstance(title, link, content, elapsedDateString, openLinkInApp);

            return fragment;
        }
    }

    @Override
    protected final void setupContent(Bundle arguments) {
    }

    @Override
    protected final boolean isAdEnabled() {
        return true;
    }

    @Override
    public final String[] getTabTitles() {
        // An empty array means this screen has no tabs.
        return new String[] { };
    }

    @Override
    protected final String getActionBarTitle() {
        return "RSS Content";
    }

    @Override
    protected final boolean usesViewPager() {
        return true;
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.rss_details_main);
    }

    @Override
    protected final FeedPagerAdapter createPagerAdapter() {
        return new ClassicPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    protected final ViewPager getPager() {
        // The pager view in rss_details_main is cast to WebViewPager, so the layout must use that
        // class or the cast throws.
        return (WebViewPager) findViewById(R.id.pager);
    }

    @Override
    protected final int getOptionsMenuRes() {
        int ret;
        int columnIndex;
        String link = "";
        Cursor cursor;

        cursor = pagerAdapter.getCursor();
        // This moves the adapter's shared cursor to the current page, when there is one.
        if (cursor != null && viewPager != null && cursor.moveToPosition(viewPager.getCurrentItem())) {
            columnIndex = cursor.getColumnIndexOrThrow("link");
            link = cursor.getString(columnIndex);
        }

        if (openLinkInApp && (!link.equals(""))) {
            ret = R.menu.rss_content_options_menu;
        } else {
            ret = R.menu.rss_content_options_menu_no_refresh;
        }

        return ret;
    }

}
