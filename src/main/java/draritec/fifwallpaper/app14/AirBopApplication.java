package draritec.fifwallpaper.app14;

import android.app.Application;

/**
 * Application base of the app. The push service it once set up is left out, so it adds nothing
 * to Application.
 */
public class AirBopApplication extends Application {
}
