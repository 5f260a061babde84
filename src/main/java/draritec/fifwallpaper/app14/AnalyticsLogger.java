/*
 * Sends page-view and banner events to Flurry, each tagged with the app package, and can report on
 * or end the current Flurry session.
 */
package draritec.fifwallpaper.app14;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsLogger {
	public static void logPageView(String name) {
		// Every method here checks FlurryAgent.isSessionActive() first, so no parameter map is
		// built or sent when it is false.
		if (!FlurryAgent.isSessionActive()) return;
		Map<String, String> pageParams = new HashMap<String, String>();
		pageParams.put("package_name", "draritec.fifwallpaper.app14");
		// A null or empty name leaves out activity_type, so the event then carries only
		// package_name.
		if (name != null && !name.equals("")) pageParams.put("activity_type", name);

		FlurryAgent.logEvent("page_view", pageParams);
	}
	public static boolean isAnalyticsEnabled() { return FlurryAgent.isSessionActive(); }
	/**
	 * Ending is skipped when no session is active.
	 */
	public static void endSession() { if (FlurryAgent.isSessionActive()) FlurryAgent.endSession(); }
	public static void logBannerAd() {
		if (!FlurryAgent.isSessionActive()) return;

		Map<String, String> bannerParams = new HashMap<String, String>();
		bannerParams.put("package_name", "draritec.fifwallpaper.app14");
		FlurryAgent.logEvent("banner_ad", bannerParams);
	}
}
