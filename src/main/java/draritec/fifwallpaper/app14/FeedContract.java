/*
 * Content provider authority and the content URIs for feed channels and entries, each built as the
 * authority plus one path segment.
 */
package draritec.fifwallpaper.app14;

import android.net.Uri;
import android.provider.BaseColumns;

public final class FeedContract {

  static final String AUTHORITY = "draritec.fifwallpaper.app14.provider.RSSFeed";

  public static final class Channels implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/channels");
  }

  public static final class Entries implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");

    /**
     * Shares the authority with CONTENT_URI but uses a different path, so the provider can tell
     * the two requests apart.
     */
    public static final Uri LIST_URI = Uri.parse("content://" + AUTHORITY + "/entrieslist");
  }
}
