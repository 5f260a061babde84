/*
 * Inflates the preferences layout through the shared base and puts the preference fragment into
 * its container.
 */
package draritec.fifwallpaper.app14;

import android.os.Bundle;

/**
 * Hosts AndromoPreferencesFragment, which shows the app's preference screen.
 */
public class AndromoPreferencesActivity extends AndromoActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.preferences_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AndromoPreferencesFragment())
                    .commit();
        }
    }
}
