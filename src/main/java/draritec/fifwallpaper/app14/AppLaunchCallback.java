package draritec.fifwallpaper.app14;

import com.flurry.android.a;
import com.flurry.android.b;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchCallback implements b {
	@Override
	public final void a() {
		// package_name is sent twice: once through a.a(key, value) and once in the app_launch
		// event parameters.
		a.a("package_name", "draritec.fifwallpaper.app14");
		Map<String, String> params = new HashMap<String, String>();
		params.put("package_name", "draritec.fifwallpaper.app14");
		a.a("app_launch", params);
	}
}
