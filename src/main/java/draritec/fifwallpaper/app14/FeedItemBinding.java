/*
 * Finds the row's four views once per inflated row and keeps the title's original text colours.
 * Setting the view model runs executeBindings at once, which resets the colours, fills the texts
 * and installs click handlers. A palette arriving later through onSwatchReadyAt recolours the row
 * only if it still shows the same position.
 */
package draritec.fifwallpaper.app14;

import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

/**
 * The binding of the feed item layout, written by hand: its variables are the row's holder (21)
 * and view model (22), and setting the view model writes the row's views. As the row's palette
 * callback it colours the row from its thumbnail.
 */
final class FeedItemBinding extends ViewDataBinding implements SwatchCallback {
  static final int HOLDER = 21;
  static final int VIEW_MODEL = 22;

  final AspectRatioImageView thumbnail;
  final TextView title;
  final TextView summary;
  final TextView date;
  private final ColorStateList textColors;
  private BindingViewHolder holder;
  private FeedItemViewModel viewModel;

  FeedItemBinding(View root) {
    super(root);
    thumbnail = (AspectRatioImageView) root.findViewById(R.id.thumbnail);
    title = (TextView) root.findViewById(R.id.title);
    summary = (TextView) root.findViewById(R.id.summary);
    date = (TextView) root.findViewById(R.id.date);
    // Captured before any palette recolours the row, so every rebind restores them; the summary
    // and date get the title's colours too.
    textColors = title.getTextColors();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (variableId == HOLDER) {
      holder = (BindingViewHolder) value;
    } else if (variableId == VIEW_MODEL) {
      viewModel = (FeedItemViewModel) value;
      executeBindings();
    } else {
      // Unknown ids return false so the caller can tell the variable is not part of this layout.
      return false;
    }
    return true;
  }

  private void executeBindings() {
    // The listeners capture this model, while holder is read from the field at click time.
    final FeedItemViewModel model = viewModel;
    // Undoes the previous item's palette; a model colour of 0 gives a transparent background.
    colorize(model.color, textColors, textColors);
    title.setText(model.title);
    summary.setText(model.summary);
    summary.setVisibility(model.summary != null ? View.VISIBLE : View.GONE);
    // The elapsed text is computed against now at bind time and stays until the row is bound
    // again.
    date.setText(model.date != null ? DateUtils.elapsedText(model.date, new Date()) : null);
    date.setVisibility(model.date != null ? View.VISIBLE : View.GONE);
    getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (model.clickListener != null) {
          model.clickListener.onItemClick(holder);
        }
      }
    });
    getRoot().setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // The long click is consumed only when a listener exists and returns true.
        return model.longClickListener != null && model.longClickListener.onItemLongClick(holder);
      }
    });
  }

  private void colorize(int background, ColorStateList titleColor, ColorStateList bodyColor) {
    getRoot().setBackgroundColor(background);
    title.setTextColor(titleColor);
    summary.setTextColor(bodyColor);
    date.setTextColor(bodyColor);
  }

  /** Colours the row from the palette's first target, else its dominant colour. */
  @Override
  public void onSwatchReady(Palette palette) {
    Palette.Swatch swatch = palette.getSwatchForTarget(PaletteTargets.FIRST);
    if (swatch == null) {
      swatch = palette.getDominantSwatch();
    }
    if (swatch != null) {
      colorize(swatch.getRgb(), ColorStateList.valueOf(swatch.getTitleTextColor()),
          ColorStateList.valueOf(swatch.getBodyTextColor()));
    }
  }

  /** A palette for the row at index: applied only while this binding shows that row. */
  @Override
  public void onSwatchReadyAt(Palette palette, int index) {
    // A palette requested for position 3 that arrives after the row was rebound to position 7 is
    // ignored.
    if (viewModel != null && viewModel.position == index) {
      onSwatchReady(palette);
    }
  }
}
