/*
 * Base list screen for one RSS feed, with entries read from FeedContract.Entries for the current
 * channel. onCreate takes the feed URL from getFeedUrl, finds this class's index among the
 * activity names, registers a receiver for feed-start broadcasts and calls loadFeed. When the URL
 * is non-empty it also starts loader 1, whose cursor goes to swapCursor. loadFeed inserts a
 * channel row and reads its last_update; when a refresh is due it registers a response receiver,
 * blanks last_update and starts RssService. The response receiver hides the refresh indicator,
 * unregisters itself and writes a new last_update. onPause unregisters both receivers and stops
 * the service, and onResume registers again and reloads.
 */
package draritec.fifwallpaper.app14;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

public abstract class RSSActivityBase extends AndromoRecyclerActivity implements LoaderManager.LoaderCallbacks<Cursor>, FeedCursorAdapter.ClickListener, FeedCursorAdapter.LongClickListener {

    /**
     * Integer codes returned by getLinkAction; onItemClick switches on them, and any other value
     * makes a tap do nothing.
     */
    public static final class LinkAction {
        public static final int ACTION_DETAIL = 1;
        public static final int ACTION_IN_APP_LINK = 2;
        public static final int ACTION_BROWSER = 3;
        private static final int[] VALUES = { ACTION_DETAIL, ACTION_IN_APP_LINK, ACTION_BROWSER };

        /**
         * Returns a clone so callers cannot change the shared VALUES array.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        protected LinkAction() {} // do not instantiate
    }

    /**
     * Index of this class's name in R.array.activity_000_classes, or -1 when no entry matches;
     * ActivityUtils.getTitle uses it to pass the list title to the detail screen.
     */
    int activityIndex = -1;

    /**
     * Set by onCreate from getFeedUrl(). Both receivers compare broadcast URLs against it.
     */
    private String feedUrl = null;
    /**
     * Null until onCreateOptionsMenu runs; showRefreshing sets refreshing to true instead when it
     * is called before the menu exists.
     */
    private MenuItem refreshItem = null;
    /**
     * Row id of this feed in FeedContract.Channels, set by loadFeed from the inserted URI; the
     * loader selection and both last_update writes use it.
     */
    private long channelId = -1;
    private boolean refreshing = false;

    private RSSResponseReceiver responseReceiver = null;
    private RSSStartReceiver startReceiver = null;

    /**
     * Shows the refresh indicator only for broadcasts whose URL extra equals feedUrl, so other
     * feeds' refreshes are ignored.
     */
    public class RSSStartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            if (url != null && url.equals(feedUrl)) {
                showRefreshing();
            }
        }
    }

    public class RSSResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            boolean starting = intent.getBooleanExtra("STARTING", false);

            // An action equal to FEED_STARTING shows the indicator without checking the URL.
            if (intent.getAction().equals("draritec.fifwallpaper.app14.intent.action.FEED_STARTING")) {
                showRefreshing();
            }
            else {
                if (url != null && url.equals(feedUrl)) {
                    // STARTING true means the feed is still being processed. Otherwise the refresh
                    // is over: the indicator is hidden, the receiver removes itself so one refresh
                    // gets one completion, and last_update is set to now for loadFeed's
                    // five-minute check.
                    if (starting) {
                        showRefreshing();
                    }
                    else {
                        hideRefreshing();
                        unregisterResponseReceiver();
                        String lastUpdate = DateUtils.currentDateString();
                        ContentResolver contentResolver = getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("last_update", lastUpdate);
                        contentResolver.update(FeedContract.Channels.CONTENT_URI, contentValues, "_id=?",
                                new String[] { channelId + "" });
                    }
                }
            }
        }
    }

    /**
     * The null check keeps repeat calls from registering a second receiver; onPause unregisters it
     * and resets the field, so onResume registers a fresh one.
     */
    private void registerStartReceiver() {
        if (startReceiver == null) {
            IntentFilter filter = new IntentFilter("draritec.fifwallpaper.app14.intent.action.FEED_STARTING");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            startReceiver = new RSSStartReceiver();
            registerReceiver(startReceiver, filter);
        }
    }

    /**
     * Subclass hook that gets the detail intent just before ActivityLauncher.start is called with
     * it.
     */
    protected abstract void launch(Intent intent);

    @Override
    public final void onItemClick(Cursor cursor, int position) {
        if (position >= 0) {
            int columnIndex;
            String link = null;
            Intent intent = null;

            columnIndex = cursor.getColumnIndexOrThrow("link");
            link = cursor.getString(columnIndex);

            switch (getLinkAction()) {
                case LinkAction.ACTION_DETAIL:
                    intent = new Intent(this, getDetailClass());
                    // CLEAR_TOP brings an existing detail activity in the task to the front,
                    // dropping the activities above it, instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OPEN_LINK_IN_APP", false);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("CHANNELID", channelId);
                    intent.putExtra("FEED_LIST_ACTIVITY_TITLE", ActivityUtils.getTitle(this, activityIndex));
                    intent.putExtra("SUPPRESS_ADMOB", false);
                    intent.putExtra("SUPPRESS_ADS", false);
                    intent.putExtra("UP_INTENT", getUpIntent());
                    intent.putExtra("ONLY_SHOW_ITEMS_IN_FEED", false);
                    intent.putExtra("ThemeResourceId", R.style.ActivityTheme_Rss87572);
                    break;
                case LinkAction.ACTION_IN_APP_LINK:
                    intent = new Intent(this, getDetailClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OPEN_LINK_IN_APP", true);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("CHANNELID", channelId);
                    intent.putExtra("FEED_LIST_ACTIVITY_TITLE", ActivityUtils.getTitle(this, activityIndex));
                    intent.putExtra("SUPPRESS_ADMOB", false);
                    intent.putExtra("SUPPRESS_ADS", false);
                    intent.putExtra("UP_INTENT", getUpIntent());
                    intent.putExtra("ONLY_SHOW_ITEMS_IN_FEED", false);
                    intent.putExtra("ThemeResourceId", R.style.ActivityTheme_Rss87572);
                    break;
                case LinkAction.ACTION_BROWSER:
                    try {
                        // A device with no handler for the URL gets a toast instead of a crash.
                        ShareIntents.openUrl(this, link);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, R.string.error_loading_url, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

            if (intent != null) {

                launch(intent);

                // If the detail activity cannot be found, the error is swallowed and nothing is
                // shown.
                try {
                    ActivityLauncher.start(this, intent);
                } catch (ActivityNotFoundException anfe) {
                }
            }
        }
    }

    /**
     * Returns at once while a response receiver is registered, meaning a refresh is already
     * running, or when feedUrl is null or empty. forceUpdate skips the five-minute wait and also
     * skips prepareFeed.
     */
    public final void loadFeed(boolean forceUpdate) {
        boolean needsUpdate = false;

        if ((responseReceiver == null) && (feedUrl!= null) && (!feedUrl.equals(""))) {
            ContentResolver contentResolver;
            ContentValues contentValues;
            Uri uri;
            Cursor cursor;
            Date lastUpdateDate, now;
            String lastUpdate, nowString;
            int columnIndex;

            contentResolver = getContentResolver();

            contentValues = new ContentValues();
            contentValues.put("title", feedUrl);
            contentValues.put("link", feedUrl);
            // The channel row is keyed by the returned URI: it is queried for last_update, and its
            // id becomes channelId.
            uri = contentResolver.insert(FeedContract.Channels.CONTENT_URI, contentValues);

            nowString = DateUtils.currentDateString();
            cursor = contentResolver.query(uri, null, null, null, null);
            // If the query returns null or no row, channelId is not changed and needsUpdate stays
            // false, so the else branch below only unregisters.
            if ((cursor != null) && cursor.moveToFirst()) {
                channelId = ContentUris.parseId(uri);

                // update channel data in background, and refresh lower list if updated
                if (forceUpdate) {
                    needsUpdate = true; // no need to check waiting time when user chose it
                } else {
                    columnIndex = cursor.getColumnIndexOrThrow("last_update");
                    lastUpdate = cursor.getString(columnIndex);
                    if (lastUpdate != null && (!lastUpdate.equals(""))) {
                        lastUpdateDate = DateUtils.parse(lastUpdate);
                        // A stored date that cannot be parsed forces a refresh.
                        if (lastUpdateDate == null) {
                            needsUpdate = true;
                        } else {
                            Calendar lastUpdateCalendar = Calendar.getInstance();
                            lastUpdateCalendar.setTime(lastUpdateDate);
                            // wait five minutes between automatic updates
                            lastUpdateCalendar.add(Calendar.MINUTE, 5);
                            // Starting at -1 means a missing date counts as due. Example: last
                            // update 10:00 gives waitingDate 10:05. At 10:03 compareTo is positive
                            // and nothing happens; at 10:06 it is negative and the feed refreshes.
                            // At exactly 10:05 it is 0, so there is no refresh.
                            int compareValue = -1;
                            Date waitingDate = lastUpdateCalendar.getTime();
                            now = DateUtils.parse(nowString);
                            if ((waitingDate != null) && (now != null)) {
                                compareValue = waitingDate.compareTo(now);
                            }

                            if (compareValue < 0) {
                                // enough time has passed since last update. update the feed
                                needsUpdate = true;
                            }
                        }
                    } else {
                        // Empty last_update means either no refresh has finished yet or one was
                        // started and never completed, because the refresh path below blanks the
                        // field.
                        needsUpdate = true;
                    }
                }

                cursor.close();
            }

            if (needsUpdate) {
                if (!forceUpdate) {
                    prepareFeed();
                }

                // The receiver is registered before the service starts so the FEED_PROCESSED
                // broadcast cannot arrive unheard. Its non-null field also blocks new loadFeed
                // runs until it is unregistered.
                IntentFilter filter = new IntentFilter("draritec.fifwallpaper.app14.intent.action.FEED_PROCESSED");
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                responseReceiver = new RSSResponseReceiver();
                registerReceiver(responseReceiver, filter);

                contentValues = new ContentValues();
                // Blanking last_update marks the refresh as pending; if the activity pauses before
                // completion, the next loadFeed sees an empty value and refreshes again.
                contentValues.put("last_update", "");
                contentResolver.update(FeedContract.Channels.CONTENT_URI, contentValues, "_id=?",
                        new String[] { channelId + "" });

                Intent intent = new Intent(this, RssService.class);
                intent.putExtra("URL", feedUrl);
                intent.putExtra("CHANNEL_ID", channelId);
                intent.putExtra("MEDIA_SUPPORT", true);
                intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);
                startService(intent);

            } else {
                // No refresh is due, so any leftover response receiver is removed.
                unregisterResponseReceiver();
            }
        }
    }

    @Override
    protected final boolean isAdEnabled() {
        return false;
    }

    @Override
    public final void onItemLongClick(Cursor cursor, int position) {
        int columnIndex;
        String title, link;
        Intent intent = null;

        if (position >= 0) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            columnIndex = cursor.getColumnIndexOrThrow("title");
            title = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndexOrThrow("link");
            link = cursor.getString(columnIndex);
            if (title != null && !title.equals("")) {
                link = title + ": " + link;
            }
            intent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
        }
    }

    @Override
    protected final String getActionBarTitle() {
        return getTitleText();
    }

    @Override
    protected final String getActionBarSubtitle() {
        return getSubtitleText();
    }

    protected abstract int getLinkAction();
    protected abstract String getFeedUrl();
    protected abstract String getTitleText();
    protected abstract String getSubtitleText();
    protected abstract void clearFeedState();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The index lookup compares the full class name with the package name plus "." plus each array
     * entry. For example, entry "Foo" matches only draritec.fifwallpaper.app14.Foo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        feedUrl = getFeedUrl();

        if (activityIndex == -1) {
            String[] activityNames;
            String activityName;
            int i;

            activityNames = getResources().getStringArray(R.array.activity_000_classes);
            activityName = getClass().getName();

            activityIndex = -1;
            for (i = 0; i < activityNames.length; i++) {
                if (activityName.equals(getPackageName() + "." + activityNames[i])) {
                    activityIndex = i;
                    break;
                }
            }
        }

        // onResume follows onCreate and calls both again; the receiver null check and loadFeed's
        // in-flight check keep the second round from registering or refreshing twice.
        registerStartReceiver();
        loadFeed(false);

        if ((feedUrl != null) && (!feedUrl.equals(""))) {
            // channelId must already be set by loadFeed here, because onCreateLoader reads it when
            // the loader is built.
            getSupportLoaderManager().initLoader(1, null, this);
        }

        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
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
                "thumb"
        };
        String selection;
        String[] selectionArgs;

        selection = "channel_id = ?";
        selectionArgs = new String[] { "" + channelId };

        return new CursorLoader(this, FeedContract.Entries.CONTENT_URI, projection, selection, selectionArgs, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Applies an indicator request that showRefreshing recorded before the menu existed.
        refreshItem = menu.findItem(R.id.refresh);
        if (refreshing) {
            showRefreshing();
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only loader 1 exists; its cursor replaces the list's current one.
        switch (loader.getId()) {
            case 1:
                swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;

        switch (item.getItemId()) {
            case R.id.refresh:
                // A forced refresh; loadFeed ignores it while a refresh is already in progress.
                loadFeed(true);
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (startReceiver != null) {
            unregisterReceiver(startReceiver);
            startReceiver = null;
        }
        unregisterResponseReceiver();
        hideRefreshing();

        stopService(new Intent(this, RssService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerStartReceiver();
        loadFeed(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected abstract void prepareFeed();
    protected abstract Class<?> getDetailClass();
    protected abstract Intent getUpIntent();

    protected final void unregisterResponseReceiver() {
        if (responseReceiver != null) {
            unregisterReceiver(responseReceiver);
            responseReceiver = null;
        }
    }

    /**
     * With a menu, expands the refresh action view and clears the pending flag; without one, sets
     * the flag for onCreateOptionsMenu to apply later.
     */
    protected final void showRefreshing() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
            refreshing = false;
        } else {
            refreshing = true;
        }
    }

    /**
     * clearFeedState and the flag reset run even when there is no menu item yet.
     */
    protected final void hideRefreshing() {
        if (refreshItem != null) {
            MenuItemCompat.collapseActionView(refreshItem);
        }
        clearFeedState();
        refreshing = false;
    }

}
