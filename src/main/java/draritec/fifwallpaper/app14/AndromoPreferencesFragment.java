package draritec.fifwallpaper.app14;

import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

/**
 * Replaces the manager's preference screen only when the new one differs from the current one.
 */
public class AndromoPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public final void a() {
        // The manager is created by super.onCreate, so calling this earlier throws.
        if (this.a_4 == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        boolean changed;
        PreferenceScreen screen = this.a_4.a(d_3, b());
        android.support.v7.preference.d manager = this.a_4;
        // If a screen is already set, k() is called on it before it is replaced; setting the same
        // screen again changes nothing.
        if (screen != manager.c_3) {
            if (manager.c_3 != null) {
                manager.c_3.k();
            }
            manager.c_3 = screen;
            changed = true;
        } else {
            changed = false;
        }
        if (!changed || screen == null) {
            return;
        }
        this.b = true;
        // The hasMessages check means repeated calls post message 1 only once while it is pending.
        if (this.c_3 && !this.e.hasMessages(1)) {
            this.e.obtainMessage(1).sendToTarget();
        }
    }
}
