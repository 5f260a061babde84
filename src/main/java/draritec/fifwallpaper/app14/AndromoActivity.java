/*
 * onCreate runs in a fixed order: an optional theme from the intent, then the subclass's layout,
 * then its toolbar as action bar, then title, subtitle and Up arrow from the overridable getters.
 * Menu items go to ActivityUtils first. Every onResume logs a page view named by the simple class
 * name, so returning to a screen counts again.
 */
package draritec.fifwallpaper.app14;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of the app's screens: the subclass's layout, its toolbar as the action bar, the shared
 * options menu items and the page view of each resume.
 */
public abstract class AndromoActivity extends AppCompatActivity {
    protected boolean transitionsEnabled = false;
    protected boolean loadImmediately = false;

    protected abstract void setContentLayout();

    protected String getActionBarTitle() {
        return getTitle().toString();
    }

    protected String getActionBarSubtitle() {
        return null;
    }

    protected boolean isAdEnabled() {
        return false;
    }

    protected boolean usesViewPager() {
        return false;
    }

    public String[] getTabTitles() {
        return new String[] { };
    }

    /** Called when the item layout of the screen's list changes. */
    protected void onItemLayoutChanged(int position) {
    }

    /** The dashboard's sections, as class names relative to the package. */
    protected String[] getDashboardItems() {
        // The dashboard reads this by index alongside R.array.activity_000_titles, so both arrays
        // must keep the same order and length.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /** Whether the screen's content waits for a later startLoading() call. */
    protected boolean isLoadDeferred(Activity activity) {
        return false;
    }

    /** Loads the screen's content. */
    protected void startLoading() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A screen opened from a list keeps that list's theme.
        int theme = getIntent().getIntExtra("ThemeResourceId", 0);
        // Zero means no theme was passed. setTheme must come before super.onCreate and
        // setContentLayout, because views inflated earlier keep the old theme.
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setContentLayout();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A layout without a toolbar keeps whatever action bar the theme gives; with neither, the
        // action bar setup is skipped.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActionBarTitle());
            actionBar.setSubtitle(getActionBarSubtitle());
            // The Up arrow shows on every screen but the task's root, so the launcher screen has
            // none.
            actionBar.setDisplayHomeAsUpEnabled(!isTaskRoot());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logPageView(getClass().getSimpleName());
    }
}
