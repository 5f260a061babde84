/*
 * A plain holder that Builder fills field by field; FeedItemBinder and FeedItemBinding read the
 * package-private fields directly. Fields never set keep their defaults, which the binding treats
 * as absent: a null summary or date is hidden, and a null thumbnail URL with placeholder 0 hides
 * the thumbnail.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;

import com.bumptech.glide.load.Key;

import java.util.Date;

/**
 * One row of a list: its texts, its images with their cache signatures and placeholders, and its
 * colour until the thumbnail's palette arrives.
 */
public final class FeedItemViewModel extends ItemViewModel {
  CharSequence title;
  String summary;
  Date date;
  String thumbnailUrl;
  /**
   * Keys the Glide cache entries of both the thumbnail picture and its palette.
   */
  Key thumbnailSignature;
  int thumbnailPlaceholder;
  String imageUrl;
  Key imageSignature;
  int imagePlaceholder;
  int itemLayout;
  int itemStyle;
  int displayMode;
  /**
   * Row background until a palette arrives; 0 is transparent.
   */
  int color;
  Context context;

  public static final class Builder {
    /**
     * Every setter writes into this one instance, and build returns it, so setters called on the
     * Builder after build still change the built model.
     */
    private final FeedItemViewModel model = new FeedItemViewModel();

    public Builder setTitle(CharSequence title) {
      model.title = title;
      return this;
    }

    public Builder setSummary(String summary) {
      model.summary = summary;
      return this;
    }

    public Builder setDate(Date date) {
      model.date = date;
      return this;
    }

    public Builder setThumbnail(String url, Key signature, int placeholderResId) {
      model.thumbnailUrl = url;
      model.thumbnailSignature = signature;
      model.thumbnailPlaceholder = placeholderResId;
      return this;
    }

    public Builder setImage(String url, Key signature, int placeholderResId) {
      model.imageUrl = url;
      model.imageSignature = signature;
      model.imagePlaceholder = placeholderResId;
      return this;
    }

    public Builder setItemLayout(int itemLayout) {
      model.itemLayout = itemLayout;
      return this;
    }

    public Builder setItemStyle(int itemStyle) {
      model.itemStyle = itemStyle;
      return this;
    }

    public Builder setDisplayMode(int displayMode) {
      model.displayMode = displayMode;
      return this;
    }

    public Builder setContext(Context context) {
      model.context = context;
      return this;
    }

    /**
     * position is what onSwatchReadyAt compares against before applying a late palette.
     */
    public Builder setPosition(int position) {
      model.position = position;
      return this;
    }

    public Builder setClickListener(ItemClickListener clickListener) {
      model.clickListener = clickListener;
      return this;
    }

    public Builder setLongClickListener(ItemLongClickListener longClickListener) {
      model.longClickListener = longClickListener;
      return this;
    }

    public Builder setColor(int color) {
      model.color = color;
      return this;
    }

    public FeedItemViewModel build() {
      return model;
    }
  }
}
