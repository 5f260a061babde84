/*
 * Runs one fetch per intent on the service's worker thread. It downloads and parses the RSS at the
 * intent's URL, stamps every item with the channel id and one refresh time, and upserts them all
 * in one bulk insert. With REMOVE_ITEMS_NOT_IN_FEED it then deletes the channel's entries whose
 * stamp is older. It records the refresh time per channel in shared preferences. Network and XML
 * failures are only logged, so they still lead to the closing broadcast.
 */
package draritec.fifwallpaper.app14;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a feed, stores its items as the channel's entries and tells the feed screens: first
 * FEED_STARTING, then FEED_PROCESSED with STARTING false, even when the feed could not be read.
 */
public class RssService extends IntentService {
  private static final String TAG = "RssService";

  public RssService() {
    super("RssService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String url = intent.getStringExtra("URL");
    // -1 when the extra is missing, and the items are then stored under that id.
    long channelId = intent.getLongExtra("CHANNEL_ID", -1);
    broadcast("draritec.fifwallpaper.app14.intent.action.FEED_STARTING", url, true);
    try {
      List<ContentValues> items = fetch(url, intent.getBooleanExtra("MEDIA_SUPPORT", false));
      // One timestamp for the whole batch lets the delete below tell this fetch's rows from older
      // ones.
      String refreshDate = DateUtils.currentDateString();
      for (ContentValues item : items) {
        item.put("channel_id", channelId);
        item.put("last_update", refreshDate);
      }
      ContentResolver resolver = getContentResolver();
      resolver.bulkInsert(FeedContract.Entries.CONTENT_URI, items.toArray(new ContentValues[0]));
      // Entries this fetch did not update are no longer in the feed.
      if (intent.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false)) {
        // Compared as text in SQLite. Entries updated now carry refreshDate and stay. An entry
        // missing from this feed keeps the stamp of an earlier fetch and is removed.
        resolver.delete(FeedContract.Entries.CONTENT_URI, "channel_id = ? AND last_update < ?",
            new String[] { Long.toString(channelId), refreshDate });
      }
      // Written only after the entries are stored, so a failed fetch leaves the previous date.
      getSharedPreferences("draritec.fifwallpaper.app14.RssRefreshDates", 0).edit()
          .putString(Long.toString(channelId), refreshDate).apply();
    } catch (IOException | XmlPullParserException e) {
      Log.w(TAG, "Feed " + url + " was not loaded", e);
    }
    broadcast("draritec.fifwallpaper.app14.intent.action.FEED_PROCESSED", url, false);
  }

  private void broadcast(String action, String url, boolean starting) {
    Intent intent = new Intent(action);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.putExtra("URL", url);
    intent.putExtra("STARTING", starting);
    sendBroadcast(intent);
  }

  private static List<ContentValues> fetch(String url, boolean mediaSupport)
      throws IOException, XmlPullParserException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(15000);
    try {
      // Any final status but 200 becomes an IOException, which is caught in onHandleIntent.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode());
      }
      InputStream in = connection.getInputStream();
      try {
        return parse(in, mediaSupport);
      } finally {
        in.close();
      }
    } finally {
      connection.disconnect();
    }
  }

  /** The RSS items that have a link, with the columns of the entries table. */
  static List<ContentValues> parse(InputStream in, boolean mediaSupport)
      throws IOException, XmlPullParserException {
    XmlPullParser parser = Xml.newPullParser();
    // With namespaces on, getName gives local names: media:thumbnail arrives as thumbnail, and
    // content:encoded as encoded.
    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
    // A null encoding lets the parser detect it from the document.
    parser.setInput(in, null);
    List<ContentValues> items = new ArrayList<>();
    ContentValues item = null;
    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
        event = parser.next()) {
      if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
        item = new ContentValues();
        // RSS allows an item without a title: it is stored with an empty one.
        item.put("title", "");
      } else if (event == XmlPullParser.START_TAG && item != null) {
        readElement(parser, item, mediaSupport);
      } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
        // An item without a link is dropped, since the provider matches entries by link.
        if (item != null && item.getAsString("link") != null) {
          items.add(item);
        }
        item = null;
      }
    }
    return items;
  }

  private static void readElement(XmlPullParser parser, ContentValues item, boolean mediaSupport)
      throws IOException, XmlPullParserException {
    String name = parser.getName();
    // Read before nextText moves the parser past the start tag and its attributes.
    String url = parser.getAttributeValue(null, "url");
    if (name.equals("title") || name.equals("link") || name.equals("description")
        || name.equals("summary")) {
      // These element names double as column names.
      item.put(name, parser.nextText().trim());
    } else if (name.equals("encoded")) {
      // content:encoded
      item.put("content", parser.nextText());
    } else if (name.equals("pubDate") || name.equals("date")) {
      item.put("pubdate", parser.nextText().trim());
    } else if (mediaSupport && url != null && (name.equals("enclosure") || name.equals("content"))) {
      item.put("media_link", url);
    } else if (mediaSupport && url != null && name.equals("thumbnail")) {
      item.put("thumb", url);
    }
  }
}
