/*
 * Base detail screen for the entries of one channel. onCreate reads the extras that
 * RSSActivityBase.onItemClick puts: position, channel id, list title, link mode, ad flags and up
 * intent. It then sets the action bar title, builds the pager and its adapter from subclass hooks,
 * and starts loader 1. When loading finishes, the cursor goes to the adapter and the pager jumps
 * to the requested position. The menu adds a share item, and home falls through to sharing when no
 * up intent was passed.
 */
package draritec.fifwallpaper.app14;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

public abstract class RSSContentActivity extends AndromoActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        ViewPager.OnPageChangeListener {

    String feedTitle = "";
    boolean openLinkInApp = false;
    protected FeedPagerAdapter pagerAdapter;
    protected ViewPager viewPager;

    int currentIndex = -1;
    /**
     * Defaults to 0 here, but to -1 when extras exist without CHANNELID.
     */
    private long channelId = 0;
    private int position = -1;
    private boolean suppressAdmob, suppressAds, onlyFeedItems = false;
    private Intent upIntent = null;

    /**
     * Tries content, then description, then summary. The first two are skipped when null or empty,
     * and summary is replaced by "" only when null, so the result is never null. Example: content
     * "", description null and summary "x" give "x".
     */
    protected static String getContentText(Cursor cursor) {
        String content = "";
        int columnIndex;

        columnIndex = cursor.getColumnIndexOrThrow("content");
        content = cursor.getString(columnIndex);
        if ((content == null) || (content.equals(""))) {
            columnIndex = cursor.getColumnIndexOrThrow("description");
            content = cursor.getString(columnIndex);
            if ((content == null) || (content.equals(""))) {
                columnIndex = cursor.getColumnIndexOrThrow("summary");
                content = cursor.getString(columnIndex);
                if (content == null) {
                    content = "";
                }
            }
        }

        return content;
    }

    protected abstract void setupContent(Bundle arguments);

    @Override
    protected final String getActionBarSubtitle() {
        return feedTitle;
    }

    protected abstract FeedPagerAdapter createPagerAdapter();
    protected abstract ViewPager getPager();
    protected abstract int getOptionsMenuRes();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title;
        Intent intent;
        Bundle extras;
        ActionBar actionBar;
        intent = getIntent();

        extras = intent.getExtras();

        if (extras != null) {
            // Position defaults to 0 when extras exist without the key, and stays -1 when there
            // are no extras at all.
            position = extras.getInt("POSITION", 0);
            channelId = extras.getLong("CHANNELID", -1);
            feedTitle = extras.getString("FEED_LIST_ACTIVITY_TITLE");
            openLinkInApp = extras.getBoolean("OPEN_LINK_IN_APP", false);
            suppressAdmob = extras.getBoolean("SUPPRESS_ADMOB", false);
            suppressAds = extras.getBoolean("SUPPRESS_ADS", false);
            upIntent = (Intent) extras.getParcelable("UP_INTENT");
            onlyFeedItems = extras.getBoolean("ONLY_SHOW_ITEMS_IN_FEED", false);

            // Subclasses get their setup call only when the intent carries extras.
            setupContent(extras);
        }

        if (feedTitle == null) {
            feedTitle = "";
        }
        title = feedTitle;

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }


        viewPager = getPager();
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // Started after pagerAdapter is assigned, because onLoadFinished passes the cursor to it.
        getSupportLoaderManager().initLoader(1, null, this);

        if (!suppressAds) {
            AdLoader.loadAdForPlacement(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPolicy.AdPlacement.CONTENT, suppressAdmob);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // In cursor loaders, give none-null string array for projection. Null return all columns, which is inefficient.
        String[] projection = {
                "_id",
                "title",
                "summary",
                "description",
                "content",
                "link",
                "media_link",
                "pubdate",
                "_data",
                "thumb",
        };
        String selection;
        String[] selectionArgs;

        selection = "channel_id = ?";
        selectionArgs = new String[] { Long.toString(this.channelId) };
        if (onlyFeedItems) {
            SharedPreferences preferences = getSharedPreferences("draritec.fifwallpaper.app14.RssRefreshDates", 0);
            String lastUpdate = null;
            if (preferences != null) {
                lastUpdate = preferences.getString(channelId + "",  null);
            }
            if (lastUpdate != null) {
                selection = selection + " AND last_update >= ?";
                selectionArgs = new String[]{channelId + "",  lastUpdate };
            }
        }

        return new CursorLoader(this, FeedContract.Entries.CONTENT_URI, projection, selection, selectionArgs, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;

        // getOptionsMenuRes runs while the menu is being built, and a subclass may read the
        // adapter's cursor before the load has finished.
        getMenuInflater().inflate(getOptionsMenuRes(), menu);

        item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 1:
                if (pagerAdapter != null) {
                    pagerAdapter.swapCursor(cursor);
                }
                if (viewPager != null) {
                    // Jumps without animation and calls onPageSelected directly so the hook also
                    // runs for the initial page.
                    viewPager.setCurrentItem(position, false);
                    onPageSelected(position);
                }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        pagerAdapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int columnIndex;
        String title, link;
        Intent intent = null;
        boolean b = true;
        Cursor cursor;

        switch (item.getItemId()) {
            case android.R.id.home:
                // With an up intent, home launches it and stops; otherwise control falls into the
                // share case.
                if (upIntent != null) {
                    ActivityLauncher.start(this, upIntent);
                    break;
                }
                // without an up intent, share the current entry
            case R.id.share:
                int currentItem = viewPager.getCurrentItem();
                cursor = pagerAdapter.getCursor();
                // Sharing needs a page index of zero or more and a non-empty cursor. Otherwise no
                // activity is started. The text is "title: link", or only the link when the title
                // is null or empty.
                if (currentItem >= 0) {
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {

                            cursor.moveToPosition(currentItem);

                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");

                            columnIndex = cursor.getColumnIndexOrThrow("title");
                            title = cursor.getString(columnIndex);
                            columnIndex = cursor.getColumnIndexOrThrow("link");
                            link = cursor.getString(columnIndex);
                            if (title == null) {
                                title = "";
                            } else if (!title.equals("")) {
                                title = title + ": ";
                            }
                            intent.putExtra(Intent.EXTRA_TEXT, title + link);
                        }
                    }
                }

                if (intent != null) {
                    startActivity(intent);
                }

                break;
            default:
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
