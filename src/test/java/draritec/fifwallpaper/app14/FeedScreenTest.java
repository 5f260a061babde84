/*
 * Drives the feed list screen and RssService against a local HTTP server that serves a sample
 * feed. It checks the listed titles and their thumbnail colours, what a failed fetch leaves
 * behind, when the screen fetches again, what a long press and a tap start, and how an item
 * without a title is handled. The server starts before each test and stops after it, and the image
 * loads are forgotten then too.
 */
package draritec.fifwallpaper.app14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Native graphics give decoded bitmaps real pixels, which the palette needs to find the red
 * thumbnail's colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedScreenTest {
  /**
   * The action RssService broadcasts when it ends a fetch, whether it succeeded or not.
   */
  private static final String FEED_PROCESSED = "draritec.fifwallpaper.app14.intent.action.FEED_PROCESSED";
  private final Application app = RuntimeEnvironment.getApplication();
  private HttpServer server;

  @Before
  public void serveFeed() throws Exception {
    server = FeedTestSupport.serveSampleFeed();
  }

  @After
  public void stopServer() throws Exception {
    server.stop(0);
    FeedTestSupport.forgetImageLoads();
  }

  /**
   * Counts the entries of every channel.
   */
  private int entryCount() {
    Cursor cursor = app.getContentResolver().query(FeedContract.Entries.CONTENT_URI, null, null, null, null);
    try {
      return cursor.getCount();
    } finally {
      cursor.close();
    }
  }

  private String lastUpdate() {
    Cursor cursor = app.getContentResolver().query(FeedContract.Channels.CONTENT_URI, null, null, null, null);
    try {
      cursor.moveToFirst();
      return cursor.getString(cursor.getColumnIndexOrThrow("last_update"));
    } finally {
      cursor.close();
    }
  }

  /**
   * Null while the position is not laid out, so callers can wait for it.
   */
  private static View row(RecyclerView list, int position) {
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    return holder != null ? holder.itemView : null;
  }

  private static int rowColor(RecyclerView list, int position) {
    View row = row(list, position);
    // 0 for a missing row keeps the settle condition false instead of throwing, since Color.red(0)
    // is 0.
    return row != null ? ((ColorDrawable) row.getBackground()).getColor() : 0;
  }

  @Test
  public void listsTheFeedsEntriesColouredFromTheirThumbnails() throws Exception {
    Rss87572Activity activity = Robolectric.buildActivity(Rss87572Activity.class).setup().get();
    final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
    // The first row (red thumbnail) takes its colour from the thumbnail's palette.
    FeedTestSupport.settle(() -> list.getAdapter().getItemCount() == 4
        && Color.red(rowColor(list, 0)) > 200 && Color.green(rowColor(list, 0)) < 100);
    // Four rows in feed order, which the provider keeps by first-stored _id.
    String[] titles = { "Red Dunes at Dusk", "Green Forest Morning", "Blue Lagoon Panorama", "Purple Night Sky" };
    for (int i = 0; i < titles.length; i++) {
      assertEquals(titles[i], ((TextView) row(list, i).findViewById(R.id.title)).getText().toString());
    }
    assertTrue(Color.red(rowColor(list, 0)) > 200 && Color.green(rowColor(list, 0)) < 100);
    assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.date).getVisibility());
  }

  @Test
  public void aFailedFetchOrBadXmlStoresNothingAndStillEndsTheFetch() throws Exception {
    // Two addresses that cannot give a feed. Each must still end with FEED_PROCESSED for that URL,
    // with STARTING false, and store nothing.
    String[] urls = { "http://localhost:8087/missing.xml", "http://localhost:8087/red.png" };
    for (String url : urls) {
      Intent intent = new Intent(app, RssService.class).putExtra("URL", url).putExtra("CHANNEL_ID", 1L);
      // onHandleIntent is called directly, so the fetch runs to its end on the test thread before
      // the broadcasts are read.
      Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
      List<Intent> sent = shadowOf(app).getBroadcastIntents();
      Intent last = sent.get(sent.size() - 1);
      assertEquals(FEED_PROCESSED, last.getAction());
      assertEquals(url, last.getStringExtra("URL"));
      // The default of true makes a missing extra fail the check.
      assertFalse(last.getBooleanExtra("STARTING", true));
    }
    assertEquals(0, entryCount());
  }

  @Test
  public void fetchesAgainOnlyAfterFiveMinutesOrOnRefresh() throws Exception {
    ActivityController<Rss87572Activity> controller = Robolectric.buildActivity(Rss87572Activity.class).setup();
    // Opening the screen starts RssService for the feed.
    assertTrue(FeedTestSupport.runStartedService());
    FeedTestSupport.settle(() -> !lastUpdate().isEmpty());
    // Four entries, those of the sample feed.
    assertEquals(4, entryCount());

    // Fetched just now: opening the screen again does not fetch.
    controller.pause().resume();
    assertNull(shadowOf(app).getNextStartedService());

    // Six minutes later it does.
    ContentValues values = new ContentValues();
    // Backdates every channel's last_update by six minutes, one past the five minutes in the
    // test's name. The null selection updates all channels.
    values.put("last_update", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(new Date(System.currentTimeMillis() - 6 * 60 * 1000)));
    app.getContentResolver().update(FeedContract.Channels.CONTENT_URI, values, null, null);
    controller.pause().resume();
    assertTrue(FeedTestSupport.runStartedService());
    FeedTestSupport.settle(() -> !lastUpdate().isEmpty());

    // Refresh fetches at once and shows the progress until the feed is processed.
    controller.pause().resume();
    // Looked up before the click, so its expanded state can be read after each broadcast.
    MenuItem refresh = shadowOf(controller.get()).getOptionsMenu().findItem(R.id.refresh);
    assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.refresh));
    assertTrue(FeedTestSupport.runStartedService());
    // FEED_STARTING comes first: the progress shows until FEED_PROCESSED.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertTrue(refresh.isActionViewExpanded());
    // Delivering the rest, FEED_PROCESSED among it, collapses the progress view.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(refresh.isActionViewExpanded());
    // The entries fetched again are updated, not added twice.
    assertEquals(4, entryCount());
  }

  @Test
  public void longPressSharesAndTapOpensTheEntryPage() throws Exception {
    Rss87572Activity activity = Robolectric.buildActivity(Rss87572Activity.class).setup().get();
    final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
    FeedTestSupport.settle(() -> row(list, 1) != null);

    row(list, 1).performLongClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The share intent is wrapped in a chooser, and its text is the title, a colon, then the link.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Green Forest Morning: http://localhost:8087/news/green-forest",
        share.getStringExtra(Intent.EXTRA_TEXT));

    row(list, 1).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(RSSClassicContentActivity.class.getName(), detail.getComponent().getClassName());
    // The tapped row's list position becomes the pager position, so the page opens on the same
    // entry.
    assertEquals(1, detail.getIntExtra("POSITION", -1));
    assertEquals("Wallpaper News", detail.getStringExtra("FEED_LIST_ACTIVITY_TITLE"));
    assertEquals(Rss87572Activity.class.getName(),
        ((Intent) detail.getParcelableExtra("UP_INTENT")).getComponent().getClassName());
    // Only checked to be a stored id, since AUTOINCREMENT ids start at 1.
    assertTrue(detail.getLongExtra("CHANNELID", -1) > 0);
  }

  @Test
  public void anItemWithoutTitleIsListedAndSharedAsItsLinkAndNoSummaryShows() throws Exception {
    // A feed of this test's own at the feed's address: an item with only a link, a description and
    // a date, then an item with a summary.
    byte[] feed = ("<rss version=\"2.0\"><channel><title>Own</title>"
        + "<item><link>http://localhost:8087/news/untitled</link><description>No title</description>"
        + "<pubDate>Mon, 14 Dec 2026 09:30:00 +0000</pubDate></item>"
        + "<item><title>Summed up</title><link>http://localhost:8087/news/summed</link>"
        + "<summary>A summary</summary></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
    // Registered on the running server before the screen starts, so the screen's fetch gets this
    // feed. The length is sent up front and matches the bytes written.
    server.createContext("/feed.xml", exchange -> {
      exchange.sendResponseHeaders(200, feed.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(feed);
      }
    });
    Rss87572Activity activity = Robolectric.buildActivity(Rss87572Activity.class).setup().get();
    final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
    FeedTestSupport.settle(() -> row(list, 1) != null);
    // The parser gives an item without a title an empty title, and the row shows it as empty.
    assertEquals("", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
    // The second row has a summary, yet its summary view stays GONE.
    assertEquals(View.GONE, row(list, 1).findViewById(R.id.summary).getVisibility());

    row(list, 0).performClick();
    // The intent the tap started is used to build the entry pages screen itself.
    RSSClassicContentActivity page = Robolectric.buildActivity(RSSClassicContentActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    FeedTestSupport.settle(() -> page.pagerAdapter.getCount() == 2);
    shadowOf(page).clickMenuItem(R.id.share);
    // With an empty title the share text is the bare link, with no colon.
    assertEquals("http://localhost:8087/news/untitled",
        shadowOf(page).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

    // A row whose title column is NULL is listed and shared the same way.
    Cursor listed = ((FeedCursorAdapter) list.getAdapter()).getCursor();
    // These are the cursors held now, and a change notice should make both screens take new ones.
    Cursor paged = page.pagerAdapter.getCursor();
    ContentValues noTitle = new ContentValues();
    noTitle.putNull("title");
    // Turns the empty title into SQL NULL. The provider's notice on the entries URI is what
    // replaces both cursors.
    app.getContentResolver().update(FeedContract.Entries.CONTENT_URI, noTitle, "title = ?", new String[] { "" });
    FeedTestSupport.settle(() -> ((FeedCursorAdapter) list.getAdapter()).getCursor() != listed
        && page.pagerAdapter.getCursor() != paged && row(list, 0) != null);
    // NULL is shown just as the empty string was.
    assertEquals("", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
    shadowOf(page).clickMenuItem(R.id.share);
    assertEquals("http://localhost:8087/news/untitled",
        shadowOf(page).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
  }
}
