/*
 * Starts the application under Robolectric and checks what launching it does. It covers the
 * application class and its launch analytics event, the activity the launcher resolves to, and the
 * dashboard list built from the section titles resource.
 */
package draritec.fifwallpaper.app14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void appStartsOnTheDashboardWithItsSections() {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof AndromoApplication);
    // AppLaunchCallback ran through the analytics session that onCreate started.
    assertTrue(AnalyticsLogger.isAnalyticsEnabled());
    assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("app_launch"));

    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
    // The manifest's launcher entry and the app's own launcher intent must name the same class.
    assertEquals(ActivityUtils.createLauncherIntent(app).getComponent().getClassName(), launcher);

    Activity dashboard = Robolectric.buildActivity(Dashboard000Activity.class, main.setClassName(app, launcher))
        .setup().get();
    // Runs the work posted to the main thread, so the list is laid out.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.recycler);
    String[] titles = app.getResources().getStringArray(R.array.activity_000_titles);
    assertEquals(titles.length, list.getAdapter().getItemCount());
    for (int i = 0; i < titles.length; i++) {
      // Every row must be on screen, because a position that is not laid out has no holder and
      // this line would throw.
      TextView title = (TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
      assertEquals(titles[i], title.getText().toString());
    }
  }
}
