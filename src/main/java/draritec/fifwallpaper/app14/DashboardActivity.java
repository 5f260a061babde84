/*
 * Base for dashboard screens built on the recycler list. On the root screen onCreate hides the
 * home icon. Otherwise it finds this activity's position in the dashboard item list by matching
 * class names, then may load a content ad and notifies the ad loader. The options menu gets the
 * dashboard menu plus an always-visible share item. Taps go to share, then ActivityUtils, then the
 * parent. On destroy the background image's drawables are cleared.
 */
package draritec.fifwallpaper.app14;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends AndromoRecyclerActivity {
    private ImageView backgroundImage;
    /**
     * -1 means the position is not yet resolved, or this class is not among the dashboard items.
     */
    int currentIndex = -1;

    protected abstract boolean showsContentAd();

    protected abstract boolean isRootLevel();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRootLevel()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
            }
        } else if (this.currentIndex == -1) {
            int i;
            // Each dashboard entry is a class name relative to the package name. An entry matches
            // when the package name, a dot and the entry equal this class's full name. Example:
            // package a.b with entry Gallery matches class a.b.Gallery.
            String[] dashboard = getDashboardItems();
            String full = getClass().getName();
            String prefix = getPackageName() + ".";
            int length = dashboard.length;
            int i2 = 0;
            while (true) {
                // Reaching the end without a match leaves the index at -1.
                if (i2 >= length) {
                    i = -1;
                    break;
                } else if (full.equals(prefix + dashboard[i2])) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
            this.currentIndex = i;
        }
        if (showsContentAd()) {
            // The LinearLayout with id contentAdLayout is passed as the container for the ad.
            AdLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
        }
        AdLoader.onScreenCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Share is added in code rather than from the menu resource, and it always shows on the
        // action bar.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both drawables drops this view's references to its images when the screen is
        // destroyed.
        if (this.backgroundImage != null) {
            this.backgroundImage.setImageDrawable(null);
            this.backgroundImage.setBackgroundDrawable(null);
            this.backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.share:
                // Share is answered here and never reaches the other handlers.
                startActivity(ShareIntents.createShareIntent(this));
                return true;
            default:
                // Order matters: share is checked first, then ActivityUtils.handleMenuItem, then
                // super; the first handler that accepts the item wins.
                if (ActivityUtils.handleMenuItem(this, item)) {
                    return true;
                }
                if (super.onOptionsItemSelected(item)) {
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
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
