/*
 * Launches the app inside Robolectric from a command line and captures what its screen shows. main
 * passes the two optional arguments to Device through system properties and runs it with JUnit.
 * Device.run resolves the activity and starts it with start, which also pumps the main looper and
 * runs RssService intents by hand. It then optionally clicks a list row and starts the activity
 * that click recorded. Finally it draws the window into a bitmap, writes it as PNG and prints the
 * visible text through print's recursive walk.
 */
package draritec.fifwallpaper.app14;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command's host, not a test: Robolectric stands in for the device. It starts the app
 * as Android does (the application, then the MAIN/LAUNCHER activity of the manifest, or the
 * activity named by the first argument), runs the services the app starts, optionally taps the
 * list row given by the second argument and follows to the screen it opens, then writes the
 * screen to target/screen-NAME.png and prints its visible text.
 */
public final class AppHost {

    public static void main(String[] args) {
        // The runner builds Device itself with no arguments, so the values travel in JVM-wide
        // system properties; a missing argument becomes "", which run treats as not given.
        System.setProperty("host.activity", args.length > 0 ? args[0] : "");
        System.setProperty("host.tap", args.length > 1 ? args[1] : "");
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the single test passed; each failure's stack trace goes
        // to standard error first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics makes Canvas produce real pixels, and the qualifiers fix the screen at 360
     * by 640 dp at xhdpi, density 2, so the decor view and the bitmap come out 720 by 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static final class Device {

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            String name = System.getProperty("host.activity");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // With no name, this package's MAIN/LAUNCHER activity is resolved; the manifest must
            // declare one, since the resolved info is read without a null check. A name with no
            // dot, such as Dashboard000Activity, is prefixed with the application's package name;
            // a name with a dot is taken as already qualified.
            if (name.isEmpty()) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            } else if (!name.contains(".")) {
                name = app.getPackageName() + "." + name;
            }
            intent.setClassName(app, name);
            Activity activity = start(intent);
            String tap = System.getProperty("host.tap");
            if (!tap.isEmpty()) {
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
                // The row must already be laid out, since its holder is looked up by adapter
                // position; clicking it records the activity it starts, which is then built and
                // pumped the same way.
                list.findViewHolderForAdapterPosition(Integer.parseInt(tap)).itemView.performClick();
                activity = start(shadowOf(app).getNextStartedActivity());
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // A first frame starts the images' fade-in, which is over one second later.
            screen.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.draw(new Canvas(bitmap));
            // Named by the activity's simple class name and relative to the working directory,
            // whose target folder must exist because FileOutputStream does not create it.
            String png = "target/screen-" + activity.getClass().getSimpleName() + ".png";
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png);
            print(screen);
        }

        /** Starts the activity and lets the app work: the main thread, services, loaders, images. */
        private static Activity start(Intent intent) throws Exception {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
            Application app = RuntimeEnvironment.getApplication();
            // Sixty rounds of 100 ms of looper time plus 100 ms of real sleep: the looper runs
            // posted main-thread work, and the sleep gives background threads such as image loads
            // time to post theirs. Each round takes at most one started service off Robolectric's
            // queue. Only an RssService intent is run, by calling onHandleIntent directly on this
            // thread; any other service is dropped.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent service = shadowOf(app).getNextStartedService();
                if (service != null && service.getComponent().getClassName().equals(RssService.class.getName())) {
                    Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
                }
                Thread.sleep(100);
            }
            return activity;
        }

        private static void print(View view) {
            // Robolectric draws no web page, so a web view is printed with its page of a visible pager page.
            if (!view.isShown() || !(view instanceof ExtendedWebView || view.getGlobalVisibleRect(new Rect()))) {
                return;
            }
            // A TextView with empty text prints nothing and, not being a ViewGroup, is not
            // descended into; a web view prints the text of the HTML it got through
            // loadDataWithBaseURL, else the last URL it loaded.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            } else if (view instanceof ExtendedWebView) {
                ShadowWebView web = shadowOf((ExtendedWebView) view);
                String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : null;
                System.out.println("[web] " + (html != null ? Html.fromHtml(html).toString().trim() : web.getLastLoadedUrl()));
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
