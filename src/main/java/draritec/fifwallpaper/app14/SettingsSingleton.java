/*
 * A stateless holder-idiom singleton. The nested class creates the instance when it is first
 * accessed.
 */
package draritec.fifwallpaper.app14;

public final class SettingsSingleton {
    static final class SettingsHolder {
        public static final SettingsSingleton INSTANCE = new SettingsSingleton();
    }
    private SettingsSingleton() {}
}
