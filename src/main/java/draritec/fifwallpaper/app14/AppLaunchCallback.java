package draritec.fifwallpaper.app14;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchCallback implements FlurryAgentListener {
	@Override
	public final void onSessionStarted() {
		// package_name is sent twice: once as a session property and once in the app_launch
		// event parameters.
		FlurryAgent.addSessionProperty("package_name", "draritec.fifwallpaper.app14");
		Map<String, String> params = new HashMap<String, String>();
		params.put("package_name", "draritec.fifwallpaper.app14");
		FlurryAgent.logEvent("app_launch", params);
	}
}
