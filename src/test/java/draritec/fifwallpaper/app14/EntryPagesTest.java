/*
 * Checks the entry pager screen against rows stored straight through the provider: the start
 * position, the content shown, sharing, the options menu, an empty start and the up button.
 */
package draritec.fifwallpaper.app14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryPagesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** A channel with three entries; the second has no content, only a description. */
  private long storeChannel() {
    ContentValues channel = new ContentValues();
    // The channel's title is its link, and the link is what upsert matches on.
    channel.put("title", "http://feed");
    channel.put("link", "http://feed");
    long channelId = ContentUris.parseId(app.getContentResolver().insert(FeedContract.Channels.CONTENT_URI, channel));
    // Each triple is title, content, description. Entry i gets a link ending in i, so the second
    // entry's link ends in 1.
    String[][] entries = { { "First", "<p>one</p>", "" }, { "Second", null, "<p>two</p>" }, { "Third", "<p>three</p>", "" } };
    for (int i = 0; i < entries.length; i++) {
      ContentValues entry = new ContentValues();
      entry.put("channel_id", channelId);
      entry.put("title", entries[i][0]);
      entry.put("link", "http://feed/" + i);
      entry.put("content", entries[i][1]);
      entry.put("description", entries[i][2]);
      entry.put("pubdate", "Mon, 14 Dec 2026 09:30:00 +0000");
      app.getContentResolver().insert(FeedContract.Entries.CONTENT_URI, entry);
    }
    return channelId;
  }

  /**
   * POSITION 1 selects the second entry.
   */
  private Intent pagesOf(long channelId) {
    return new Intent(app, RSSClassicContentActivity.class).putExtra("CHANNELID", channelId)
        .putExtra("POSITION", 1).putExtra("FEED_LIST_ACTIVITY_TITLE", "Feed");
  }

  @Test
  public void opensAtThePositionWithThatEntrysContentAndSharesIt() throws Exception {
    RSSClassicContentActivity activity =
        Robolectric.buildActivity(RSSClassicContentActivity.class, pagesOf(storeChannel())).setup().get();
    final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
    // The condition given to settle is that all three stored entries have reached the pager.
    FeedTestSupport.settle(() -> pager.getAdapter().getCount() == 3);

    assertEquals(1, pager.getCurrentItem());
    assertEquals("Feed", activity.getSupportActionBar().getTitle());
    Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
    ExtendedWebView web = (ExtendedWebView) page.getView().findViewById(R.id.content);
    // The second entry's content is null, so the page shows its description instead.
    assertEquals("<p>two</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

    shadowOf(activity).clickMenuItem(R.id.share);
    // The share text is the title, a colon and a space, then the link.
    assertEquals("Second: http://feed/1",
        shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void theRefreshMenuIsOnlyForLinksOpenedInTheApp() throws Exception {
    long channelId = storeChannel();
    RSSClassicContentActivity pages =
        Robolectric.buildActivity(RSSClassicContentActivity.class, pagesOf(channelId)).setup().get();
    FeedTestSupport.settle(() -> pages.pagerAdapter.getCount() == 3);
    // Without OPEN_LINK_IN_APP the page shows stored content, and the menu without refresh is
    // chosen.
    assertEquals(R.menu.rss_content_options_menu_no_refresh, pages.getOptionsMenuRes());

    RSSClassicContentActivity inApp = Robolectric.buildActivity(RSSClassicContentActivity.class,
        pagesOf(channelId).putExtra("OPEN_LINK_IN_APP", true)).setup().get();
    FeedTestSupport.settle(() -> inApp.pagerAdapter.getCount() == 3);
    assertEquals(R.menu.rss_content_options_menu, inApp.getOptionsMenuRes());
    // Rebuilds the menu, so the shadow holds the inflated items to search.
    inApp.invalidateOptionsMenu();
    assertNotNull(shadowOf(inApp).getOptionsMenu().findItem(R.id.refresh));
  }

  @Test
  public void withoutExtrasThePagerIsEmpty() throws Exception {
    // With no extras the query still yields a cursor, one with no rows, and that cursor is the
    // condition settled on.
    RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
    FeedTestSupport.settle(() -> activity.pagerAdapter.getCursor() != null);
    assertEquals(0, activity.pagerAdapter.getCount());
    // Share with no page starts nothing.
    shadowOf(activity).clickMenuItem(R.id.share);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void upGoesToTheUpIntent() {
    // Any intent would do here, since only its component is compared after the home button.
    Intent up = new Intent(app, Rss87572Activity.class);
    RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class,
        pagesOf(storeChannel()).putExtra("UP_INTENT", up)).setup().get();
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertEquals(up.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
  }
}
