/*
 * Turns rows of a feed-entry cursor into item view models for a RecyclerView and sends taps and
 * long presses back to listeners with the row's cursor and position. createViewModel reads the
 * title, summary, publication date and image columns of the current row, tidies them, and builds a
 * FeedItemViewModel with the shared layout, style, display mode and color. calculateDiff compares
 * the old and new cursors by their id columns, so swapping cursors yields per-row changes instead
 * of a full reload. The flags showThumbnails, showSummaries and useMediaLink decide which columns
 * are read.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.util.DiffUtil;
import android.text.Html;
import android.text.Spanned;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.StringSignature;

import java.util.Date;

public final class FeedCursorAdapter extends CursorAdapter implements ItemClickListener, ItemLongClickListener {

  public interface ClickListener {
    void onItemClick(Cursor cursor, int position);
  }

  public interface LongClickListener {
    void onItemLongClick(Cursor cursor, int position);
  }

  private ClickListener clickListener;
  private LongClickListener longClickListener;

  protected boolean showSummaries;
  protected boolean showThumbnails;
  protected boolean useMediaLink;

  private int primaryColor;
  private int placeholderResId;
  /**
   * One transparent drawable shared by all instances; imageGetter hands it out for every img tag
   * in a title, so inline images render as this placeholder and nothing is fetched.
   */
  protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
  static Html.ImageGetter imageGetter = new Html.ImageGetter() {
    public Drawable getDrawable(String source) {
      return placeholderDrawable;
    }
  };

  public FeedCursorAdapter(Context context, ClickListener clickListener,
      LongClickListener longClickListener, String channelId) {
    super(new FeedItemBinder(), channelId);
    // Stable ids let the list keep each row's identity across cursor changes.
    hasStableIds = true;
    style.setAccentColor(theme.accentColor);
    this.clickListener = clickListener;
    this.longClickListener = longClickListener;

    showThumbnails = true;
    showSummaries = false;

    primaryColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary);
    placeholderResId = R.drawable.photo_default_padded_01;
  }

  /**
   * Builds a Glide cache signature; null or empty gives the empty signature. Callers pass the
   * entry's publication date, so a changed date changes the signature and forces a fresh image
   * load.
   */
  private static Key createImageSource(String url) {
    return url != null && !url.equals("") ? new StringSignature(url) : EmptySignature.obtain();
  }

  @Override
  protected DiffUtil.DiffResult calculateDiff(Cursor oldCursor, Cursor newCursor, int oldIdColumn,
      int newIdColumn) {
    // The false argument skips move detection, which makes the diff cheaper but reports a moved
    // row as a removal plus an insertion.
    return DiffUtil.calculateDiff(
        new CursorDiffCallback(oldCursor, newCursor, oldIdColumn, newIdColumn), false);
  }

  @Override
  public ItemViewModel createViewModel(Context context, Cursor cursor,
      int position) {
    ItemViewModel viewModel = null;
    // A null cursor gives a null view model.
    if (cursor != null) {
      String imageUrl = null;
      String mediaLinkUrl = null;
      // With thumbnails off, imageUrl and mediaLinkUrl both stay null and neither image column is
      // read.
      if (showThumbnails) {
        mediaLinkUrl =
            cursor.getString(cursor.getColumnIndexOrThrow("media_link"));
        // The media link is used only when useMediaLink is set and the link is non-empty; e.g.
        // useMediaLink true with an empty media_link falls back to the thumb column.
        if (useMediaLink && (mediaLinkUrl != null && !mediaLinkUrl.equals(""))) {
          imageUrl = mediaLinkUrl;
        } else {
          imageUrl =
              cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
        }
      }
      int thumbPlaceholderResId = placeholderResId;
      int photoPlaceholderResId = placeholderResId;
      String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
      // Titles are parsed as HTML so entities and tags become styled text; a null title becomes an
      // empty span.
      Spanned titleSpanned = Html.fromHtml(title != null ? title : "", imageGetter, null);
      String summary = null;
      // The summary column is read only when summaries are shown.
      if (showSummaries) summary = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
      // A summary equal to the title's plain text, or empty, is dropped so the row does not repeat
      // the title; e.g. title "<b>News</b>" with summary "News" leaves no summary.
      if (summary != null && (summary.equals(titleSpanned.toString()) || summary.equals(""))) summary = null;
      // Only leading whitespace is stripped; trailing whitespace stays.
      if (summary != null) summary = summary.replaceAll("^\\s+", "");
      String date = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
      Date pubDate = null;
      // A missing or empty pubdate leaves the date null without calling the parser.
      if (date != null && !date.equals("")) pubDate = DateUtils.parse(date);

      viewModel = new FeedItemViewModel.Builder().setTitle(titleSpanned)
          .setSummary(summary)
          .setDate(pubDate)
          .setThumbnail(imageUrl, createImageSource(date), thumbPlaceholderResId)
          .setImage(mediaLinkUrl, createImageSource(date), photoPlaceholderResId)
          .setItemLayout(itemLayout)
          .setItemStyle(itemStyle)
          .setDisplayMode(options.mode)
          .setContext(context)
          .setPosition(position)
          .setClickListener((ItemClickListener) this)
          .setLongClickListener((ItemLongClickListener) this)
          .setColor(theme.accentColor != 0 ? theme.accentColor : primaryColor)
          .build();
    }
    return viewModel;
  }

  @Override
  public void onItemClick(BindingViewHolder holder) {
    // The position is read from the holder at click time, so it matches the current data rather
    // than the data at bind time.
    int position = holder.getAdapterPosition();
    Cursor cursor = getCursorAt(position);
    if (clickListener != null) clickListener.onItemClick(cursor, position);
  }

  @Override
  public boolean onItemLongClick(BindingViewHolder holder) {
    int position = holder.getAdapterPosition();
    Cursor cursor = getCursorAt(position);
    // The long press counts as handled only when a listener exists; otherwise false lets it fall
    // through.
    boolean handled = false;
    if (longClickListener != null) {
      longClickListener.onItemLongClick(cursor, position);
      handled = true;
    }
    return handled;
  }
}
