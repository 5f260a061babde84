/*
 * Fills in the hooks of RSSActivityBase for one feed: the list layout, a cursor adapter over the
 * feed's URL, the feed address from resources, and the detail class that a tap opens.
 */
package draritec.fifwallpaper.app14;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

/**
 * The feed screen of the dashboard's news section: its entries open one page each in
 * RSSClassicContentActivity.
 */
public class Rss87572Activity extends RSSActivityBase {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.recycler_main);
    }

    @Override
    protected RecyclerView.Adapter<BindingViewHolder> createAdapter() {
        // The activity itself fills the first three arguments.
        return new FeedCursorAdapter(this, this, this, getFeedUrl());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rss_content_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** Nothing to do before the entry page starts. */
    @Override
    protected void launch(Intent intent) {
    }

    @Override
    protected int getLinkAction() {
        // A tap opens the detail class returned below.
        return LinkAction.ACTION_DETAIL;
    }

    @Override
    protected String getFeedUrl() {
        return getString(R.string.rss_87572_url);
    }

    @Override
    protected String getTitleText() {
        return getTitle().toString();
    }

    @Override
    protected String getSubtitleText() {
        return null;
    }

    /** The list keeps its entries while a refresh runs. */
    @Override
    protected void clearFeedState() {
    }

    @Override
    protected void prepareFeed() {
    }

    @Override
    protected Class<?> getDetailClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected Intent getUpIntent() {
        Intent intent = new Intent(this, Rss87572Activity.class);
        // With both flags, an instance already in the task is brought forward and those above it
        // are closed. That instance gets the intent instead of being created anew.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
