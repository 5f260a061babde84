/*
 * A stateless singleton whose nested holder class creates the single instance.
 */
package draritec.fifwallpaper.app14;

public final class ThemeSingleton {	
	static final class ThemeHolder {
	    public static final ThemeSingleton INSTANCE = new ThemeSingleton();
	}
	private ThemeSingleton() {}
}
