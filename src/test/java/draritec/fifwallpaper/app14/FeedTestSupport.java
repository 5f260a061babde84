/*
 * Test helpers that serve files from stubs/feed over HTTP at the host and port of the app's feed
 * URL, and drive the Robolectric app until a test's condition holds. Start the server before the
 * app fetches its feed; settle then alternates runStartedService, a main-looper idle step and the
 * caller's check.
 */
package draritec.fifwallpaper.app14;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Serves stubs/feed where the feed setting points, and lets the app work until a condition holds. */
final class FeedTestSupport {

  private FeedTestSupport() {
  }

  static HttpServer serveSampleFeed() throws Exception {
    Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.rss_87572_url));
    // The host and port come from the feed URL string, so that URL must name an explicit port;
    // getPort() gives -1 otherwise and InetSocketAddress rejects it. The backlog of 0 means the
    // system default.
    HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
    server.createContext("/", exchange -> {
      // The request path is joined to stubs/feed relative to the working directory; for example,
      // /feed.xml reads stubs/feed/feed.xml.
      File file = new File("stubs/feed", exchange.getRequestURI().getPath());
      byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
      // A length of -1 tells HttpServer there is no body. A missing file gets 404, and an existing
      // empty file gets 200 with no body.
      exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    // The server runs until the caller stops it.
    server.start();
    return server;
  }

  /**
   * Drops the Glide that a test used: Robolectric clears the main thread's messages at a test's
   * end, so a load still running then would never finish, and a later load of the same image would
   * wait on it.
   */
  static void forgetImageLoads() throws Exception {
    // Reflection with setAccessible reaches tearDown whatever its visibility; it is static, so
    // invoke gets a null receiver.
    Method tearDown = Glide.class.getDeclaredMethod("tearDown");
    tearDown.setAccessible(true);
    tearDown.invoke(null);
  }

  /** Runs a started RssService, if any; true when one ran. */
  static boolean runStartedService() {
    // This takes one queued start intent off the shadow application's list, so each call handles
    // at most one service start.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    if (intent == null) {
      return false;
    }
    // onHandleIntent is called on the test thread, so the service's work finishes before this
    // returns.
    Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
    return true;
  }

  /**
   * Idles the main thread, runs started services and waits for loaders and images, until done
   * holds after an idle step (30 s of real time at most).
   */
  static void settle(Callable<Boolean> done) throws Exception {
    long deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos();
    while (System.nanoTime() < deadline) {
      runStartedService();
      // idleFor moves the paused main looper's clock 100 ms ahead and runs whatever falls due.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (done.call()) {
        return;
      }
      // The real sleep gives background threads, such as loaders and image loads, time to
      // progress. On timeout the loop just ends without failing, so the caller's own assertions
      // must catch it.
      Thread.sleep(20);
    }
  }
}
