package draritec.fifwallpaper.app14;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

/**
 * Replaces the manager's preference screen only when the new one differs from the current one.
 */
public class AndromoPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The manager is created by super.onCreate, so calling this earlier throws.
        if (getPreferenceManager() == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        PreferenceScreen screen = getPreferenceManager().inflateFromResource(getContext(), R.xml.preferences, getPreferenceScreen());
        // setPreferenceScreen calls onDetached() on a screen it replaces, changes nothing when the
        // same screen is set again, and binds a new screen to the list once.
        setPreferenceScreen(screen);
    }
}
