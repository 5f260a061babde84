/*
 * Robolectric tests at xhdpi, where 1 dp is 2 px, of the app's custom views and helpers. They
 * cover AspectRatioImageView sizing from a 2:1 drawable, the span count ColumnGridLayoutManager
 * picks for a 1080 px list, the horizontal scroll edges of ExtendedWebView and how WebViewPager
 * uses them, SwatchArray bounds and SwatchPool reuse, and ActivityUtils' name, title and launcher
 * lookups.
 */
package draritec.fifwallpaper.app14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewsAndHelpersTest {
  /**
   * A single application instance serves as the context for every view and helper here.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /** An AspectRatioImageView with the given mode flags showing a 200×100 drawable. */
  private AspectRatioImageView imageView(String mode, String widthRatio, int parentId) {
    // Attributes are given as XML strings; parentId is written as an @id reference so the view can
    // find an ancestor by that id.
    org.robolectric.android.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.aspectMode, mode);
    if (widthRatio != null) {
      attrs.addAttribute(R.attr.widthRatio, widthRatio).addAttribute(R.attr.parentId, "@id/" + app.getResources().getResourceEntryName(parentId));
    }
    // The view is built from the attribute set as if inflated, so its constructor reads these
    // attributes.
    AspectRatioImageView view = new AspectRatioImageView(app, attrs.build());
    // An intrinsic size of 200 × 100 gives the 2:1 ratio used in every expectation below.
    ShapeDrawable drawable = new ShapeDrawable();
    drawable.setIntrinsicWidth(200);
    drawable.setIntrinsicHeight(100);
    view.setImageDrawable(drawable);
    return view;
  }

  private static int exactly(int size) {
    return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
  }

  @Test
  public void aspectRatioImageViewMeasuresAsItsCommentsSay() {
    AspectRatioImageView both = imageView("adjustHeight|adjustWidth", null, 0);
    // With both modes and 400 × 300 exact, the width stays 400 and the height follows the ratio,
    // 400 / 2 = 200, instead of the offered 300.
    both.measure(exactly(400), exactly(300));
    assertEquals(400, both.getMeasuredWidth());
    assertEquals(200, both.getMeasuredHeight());

    AspectRatioImageView heightFromWidth = imageView("adjustHeight", null, 0);
    // A width of 300 with no height limit gives 300 / 2 = 150.
    heightFromWidth.measure(exactly(300), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    assertEquals(150, heightFromWidth.getMeasuredHeight());

    AspectRatioImageView widthFromHeight = imageView("adjustWidth", null, 0);
    // A height of 50 with no width limit gives 50 × 2 = 100.
    widthFromHeight.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), exactly(50));
    assertEquals(100, widthFromHeight.getMeasuredWidth());

    // Capped to 600 × 0.5 − 20 padding = 280 of the ancestor's width: height 140 + padding.
    FrameLayout ancestor = new FrameLayout(app);
    // This id is what the capped view's parentId names.
    ancestor.setId(R.id.recycler);
    // The ancestor is never measured or laid out, so the 600 in the cap can only come from these
    // layout params.
    ancestor.setLayoutParams(new FrameLayout.LayoutParams(600, 800));
    FrameLayout parent = new FrameLayout(app);
    ancestor.addView(parent);
    AspectRatioImageView capped = imageView("adjustHeight", "0.5", R.id.recycler);
    // The 10 + 10 horizontal padding is the 20 subtracted in the cap; there is no vertical
    // padding, so the height is exactly 140.
    capped.setPadding(10, 0, 10, 0);
    parent.addView(capped);
    // Without the cap, 500 − 20 = 480 of content would give a height of 240; the cap of 280 is
    // smaller and wins.
    capped.measure(exactly(500), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    assertEquals(140, capped.getMeasuredHeight());
  }

  @Test
  public void columnGridPicksTheSpanCountClosestToTheReferenceColumnWidth() {
    // Reference 360dp is 720 px at xhdpi: 1080 wide, predicted 3 gives 5.
    ColumnGridLayoutManager manager = new ColumnGridLayoutManager(app, 3);
    RecyclerView list = new RecyclerView(app);
    // Laying the list out gives it its 1080 px width before the manager is attached.
    list.layout(0, 0, 1080, 500);
    manager.onAttachedToWindow(list);
    assertEquals(5, manager.getSpanCount());
    // Attached again, it predicts from 3 again and does not grow.
    manager.onDetachedFromWindow(list, null);
    manager.onAttachedToWindow(list);
    assertEquals(5, manager.getSpanCount());
  }

  /**
   * The anonymous subclass fixes the scroll metrics: a range of 1000 and an extent of 400, so the
   * furthest offset is 600. A negative offset instead sets the extent to 1000, meaning the content
   * fits.
   */
  private static ExtendedWebView webView(Context context, int offset) {
    return new ExtendedWebView(context) {
      @Override
      protected int computeHorizontalScrollOffset() {
        return offset;
      }

      @Override
      protected int computeHorizontalScrollRange() {
        return 1000;
      }

      @Override
      protected int computeHorizontalScrollExtent() {
        return offset < 0 ? 1000 : 400;
      }
    };
  }

  @Test
  public void webViewsScrollSidewaysUpToTheirEdgesBeforeThePagerTurns() {
    // Scrolling right holds while the offset is below 1000 − 400 − 1 = 599, so 598 passes and 599
    // does not; scrolling left needs an offset above 0.
    assertTrue(webView(app, 598).canScrollHorizontallyInDirection(1));
    assertFalse(webView(app, 599).canScrollHorizontallyInDirection(1));
    assertFalse(webView(app, 0).canScrollHorizontallyInDirection(-1));
    assertTrue(webView(app, 1).canScrollHorizontallyInDirection(-1));
    // Content that fits scrolls neither way.
    assertFalse(webView(app, -1).canScrollHorizontallyInDirection(-1));

    WebViewPager pager = new WebViewPager(app);
    // A swipe to the right (dx > 0) needs the page to scroll left.
    assertFalse(pager.canScroll(webView(app, 0), true, 10, 0, 0));
    assertTrue(pager.canScroll(webView(app, 0), true, -10, 0, 0));
  }

  @Test
  public void swatchArraysKeepTheirBoundsAndPoolsResetThem() {
    // A palette of one swatch is enough to fill slots.
    Palette palette = Palette.from(Collections.singletonList(new Palette.Swatch(0xFF1E88E5, 10)));
    // The pool's 4 sets each array's slot count, so indices 0–3 are valid.
    SwatchPool pool = new SwatchPool(4);
    SwatchArray array = (SwatchArray) pool.acquire();
    // Index 4 is out of range, so it is ignored and reads back null.
    array.setSwatch(4, palette);
    assertNull(array.getSwatch(4));
    array.setSwatch(2, palette);
    // Setting slot 2 raises size to the highest used index plus one, 3.
    assertEquals(3, array.size);
    array.setSwatch(2, null);
    // Clearing a slot does not shrink size.
    assertEquals(3, array.size);
    array.setSwatch(1, palette);
    assertSame(palette, array.getSwatch(1));

    // Releasing the array clears its slots and size and keeps it in the pool; the next acquire
    // returns the same instance.
    pool.release(array);
    assertEquals(0, array.size);
    assertNull(array.swatches[1]);
    assertSame(array, pool.acquire());
  }

  /** The app's context, with another value for the launcher's name. */
  private Context withLauncherName(String name) {
    Resources res = app.getResources();
    // Only the launcher-name string is replaced; all other ids fall through to the app's real
    // resources.
    Resources resources = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
      @Override
      public String getString(int id) {
        return id == R.string.activity_launcher_name ? name : super.getString(id);
      }
    };
    // The wrapper hands out these resources and passes every other call to the app.
    return new ContextWrapper(app) {
      @Override
      public Resources getResources() {
        return resources;
      }
    };
  }

  @Test
  public void activityUtilsResolveNamesAndTitles() {
    // The short name matches the activity class regardless of case and comes back with the app's
    // package prefixed.
    assertEquals("draritec.fifwallpaper.app14.Rss87572Activity",
        ActivityUtils.qualifyClassName(app, "rss87572ACTIVITY"));
    // An unknown name yields an empty string, not null.
    assertEquals("", ActivityUtils.qualifyClassName(app, "Missing"));
    // Index 0 is the first section's title; −1 and 2 fall outside the range and give empty
    // strings.
    assertEquals("Wallpaper News", ActivityUtils.getTitle(app, 0));
    assertEquals("", ActivityUtils.getTitle(app, -1));
    assertEquals("", ActivityUtils.getTitle(app, 2));
    // An empty, an unknown or a listed non-activity launcher name all give an intent with no
    // component.
    assertNull(ActivityUtils.createLauncherIntent(withLauncherName("")).getComponent());
    assertNull(ActivityUtils.createLauncherIntent(withLauncherName("Missing")).getComponent());
    assertNull(ActivityUtils.createLauncherIntent(withLauncherName("AdLoader")).getComponent());
  }
}
