/*
 * Recolors a menu item's icon in place; a null item or an item without an icon is left alone.
 */
package draritec.fifwallpaper.app14;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintIcon(final MenuItem item, int color) {
        if (item != null) {
            Drawable menuItemIcon = item.getIcon();
            if (menuItemIcon != null) {
                // Wrapping and mutating give the item its own tinted drawable, so other users of
                // the same icon resource keep their color.
                menuItemIcon = DrawableCompat.wrap(menuItemIcon);
                DrawableCompat.setTint(menuItemIcon.mutate(), color);
                item.setIcon(menuItemIcon);
            }
        }
    }
}
