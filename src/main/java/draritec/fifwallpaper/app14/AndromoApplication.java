/*
 * Sets up process-wide state when the application starts. attachBaseContext installs MultiDex
 * first. onCreate then caches the resources and application context in static fields and touches
 * the theme and settings singletons. It also configures and starts Flurry analytics with logging
 * off, and initialises the ad loader. Static fields live as long as the process, so the
 * application context is stored rather than any activity.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.content.res.Resources;

import com.flurry.android.FlurryAgent;
import com.squareup.leakcanary.RefWatcher;

public class AndromoApplication extends AirBopApplication {
    private static Context appContext;
    private static Resources resources;
    private RefWatcher watcher;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by everything that runs later.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // RefWatcher.DISABLED makes the leak watcher do nothing.
        this.watcher = RefWatcher.DISABLED;
        resources = getResources();
        appContext = getApplicationContext();
        // Reading the holder's INSTANCE initialises the holder class, which creates the theme
        // singleton at startup.
        ThemeSingleton singleton = ThemeSingleton.ThemeHolder.INSTANCE;
        FlurryAgent.setVersionName("5.0.14");
        FlurryAgent.Builder flurryConfig = new FlurryAgent.Builder();
        flurryConfig.logEnabled = false;
        flurryConfig.logLevel = 2;
        FlurryAgent.Builder.listener = new AppLaunchCallback();
        // The builder's fields are passed one by one to FlurryAgent.init. The listener is a static
        // field on the builder and receives the launch callback.
        FlurryAgent.init(FlurryAgent.Builder.listener, flurryConfig.logEnabled, flurryConfig.logLevel,
                flurryConfig.continueSessionMillis, flurryConfig.captureExceptions, flurryConfig.pulseEnabled,
                flurryConfig.performanceMetrics, flurryConfig.modules, this, "YOUR_FLURRY_API_KEY");
        AdLoader.init();
        SettingsSingleton settingsSingleton = SettingsSingleton.SettingsHolder.INSTANCE;
    }
}
