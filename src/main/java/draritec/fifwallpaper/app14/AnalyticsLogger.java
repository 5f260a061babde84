package draritec.fifwallpaper.app14;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsLogger {
	public static void logPageView(String name) {
		// Every method here checks a.a() first, so no parameter map is built or sent when it is
		// false.
		if (!a.a()) return;
		Map<String, String> pageParams = new HashMap<String, String>();
		pageParams.put("package_name", "draritec.fifwallpaper.app14");
		// Null or empty names leave out activity_type instead of sending a blank value.
		if (name != null && !name.equals("")) pageParams.put("activity_type", name);

		a.a("page_view", pageParams);
	}
	public static boolean isAnalyticsEnabled() { return a.a(); }
	public static void endSession() { if (a.a()) a.b(); }
	public static void logBannerAd() {
		if (!a.a()) return;

		Map<String, String> bannerParams = new HashMap<String, String>();
		bannerParams.put("package_name", "draritec.fifwallpaper.app14");
		a.a("banner_ad", bannerParams);
	}
}
