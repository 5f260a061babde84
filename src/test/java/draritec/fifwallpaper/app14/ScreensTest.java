/*
 * Launches the dashboard, about and preferences screens under Robolectric and checks which
 * activities their clicks start, which views are shown, and the lines that the FlurryAgent stub
 * writes under the Analytics log tag. ShadowLog gathers those lines within the test, so a string
 * search over them shows which screen reported itself.
 */
package draritec.fifwallpaper.app14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  /**
   * getNextStartedActivity consumes the oldest started intent, so each call sees the one from the
   * latest click. If nothing was started, it is null and this throws.
   */
  private static String started(Activity activity) {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void dashboardSectionsAndMenuOpenTheirScreens() {
    Dashboard000Activity dashboard = Robolectric.buildActivity(Dashboard000Activity.class).setup().get();
    // Idling runs messages posted during setup before the log and the list are read.
    shadowOf(Looper.getMainLooper()).idle();
    // The whole list of log entries is searched through its toString, so any entry holding the
    // text passes.
    assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("activity_type=Dashboard000Activity"));

    RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.recycler);
    // View holders exist only because setup laid the list out. Position 0 opens the feed screen
    // and position 1 opens the about screen.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(Rss87572Activity.class.getName(), started(dashboard));
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(AndromoAboutActivity.class.getName(), started(dashboard));

    shadowOf(dashboard).clickMenuItem(R.id.share);
    // The share item starts a chooser, so the send intent is nested in its EXTRA_INTENT extra.
    Intent share = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals("FIF Wallpaper", share.getStringExtra(Intent.EXTRA_TEXT));

    shadowOf(dashboard).clickMenuItem(R.id.preferences);
    Intent preferences = shadowOf(dashboard).getNextStartedActivity();
    assertEquals(AndromoPreferencesActivity.class.getName(), preferences.getComponent().getClassName());
    // Only the CLEAR_TOP bit is tested, so other flags may also be set.
    assertTrue((preferences.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    shadowOf(dashboard).clickMenuItem(R.id.about);
    assertEquals(AndromoAboutActivity.class.getName(), started(dashboard));
  }

  @Test
  public void aboutShowsTheVersionAndHidesTheBranding() {
    AndromoAboutActivity about = Robolectric.buildActivity(AndromoAboutActivity.class).setup().get();
    assertEquals("About FIF Wallpaper", about.getSupportActionBar().getTitle());
    assertEquals("Version 5.0.14", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
    // The analytics notice stays visible while every branding view below is gone.
    assertEquals(View.VISIBLE, about.findViewById(R.id.analytics_notice).getVisibility());
    int[] branding = { R.id.about_andromo, R.id.andromo_logo, R.id.andromo_banner, R.id.custom_text };
    for (int id : branding) {
      assertEquals(View.GONE, about.findViewById(id).getVisibility());
    }
    assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("activity_type=About FIF Wallpaper"));
    // The up button finishes the about screen.
    shadowOf(about).clickMenuItem(android.R.id.home);
    assertTrue(about.isFinishing());
  }

  @Test
  public void preferencesShowTheirScreen() {
    AndromoPreferencesActivity activity = Robolectric.buildActivity(AndromoPreferencesActivity.class).setup().get();
    // Idling lets pending fragment work finish before the fragment is looked up in its container.
    shadowOf(Looper.getMainLooper()).idle();
    PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertNotNull(fragment.findPreference("app_name"));
    // The preference list shows exactly one row.
    assertEquals(1, fragment.getListView().getAdapter().getItemCount());
  }
}
