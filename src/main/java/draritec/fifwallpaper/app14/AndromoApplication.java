package draritec.fifwallpaper.app14;

import android.content.Context;
import android.content.res.Resources;

import com.squareup.leakcanary.RefWatcher;

public class AndromoApplication extends AirBopApplication {
    private static Context appContext;
    private static Resources resources;
    private RefWatcher watcher;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in attachBaseContext, before onCreate and before any class
        // from a secondary dex is loaded.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.watcher = RefWatcher.DISABLED;
        // These statics are set once per process and stay null until onCreate has run.
        resources = getResources();
        appContext = getApplicationContext();
        ThemeSingleton singleton = ThemeSingleton.ThemeHolder.INSTANCE;
        singleton = ThemeSingleton.ThemeHolder.INSTANCE;
        singleton = ThemeSingleton.ThemeHolder.INSTANCE;
        singleton = ThemeSingleton.ThemeHolder.INSTANCE;
        com.flurry.android.a.a("5.0.14");
        com.flurry.android.a.a_2 flurryConfig = new com.flurry.android.a.a_2();
        flurryConfig.b = false;
        flurryConfig.c = 2;
        com.flurry.android.a.a_2.a = new AppLaunchCallback();
        // Analytics starts only after the version and the session listener are set; ads and
        // settings are initialised after it.
        com.flurry.android.a.a(com.flurry.android.a.a_2.a, flurryConfig.b, flurryConfig.c, flurryConfig.d, flurryConfig.e,
                flurryConfig.f, flurryConfig.g, flurryConfig.h, this, "YOUR_FLURRY_API_KEY");
        AdLoader.init();
        SettingsSingleton settingsSingleton = SettingsSingleton.SettingsHolder.INSTANCE;
        settingsSingleton = SettingsSingleton.SettingsHolder.INSTANCE;
    }
}
