/*
 * Owns one cursor that getItemCount and getCursorAt read; swapCursor replaces it and notifies the
 * list, and release drops it. Each row is inflated from itemLayout. The subclass's createViewModel
 * turns it into a view model, with the cursor already moved to the row, and FeedItemBinder binds
 * it. Stable ids are applied when the first observer registers and come from the "_id" column.
 */
package draritec.fifwallpaper.app14;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Shows the rows of a cursor, each through the item layout's binding and FeedItemBinder. A new
 * cursor is dispatched as a diff when the subclass calculates one.
 */
public abstract class CursorAdapter extends RecyclerView.Adapter<BindingViewHolder>
    implements ReleasableAdapter {

  /** Colours of the rows; 0 is none. */
  public static final class Colors {
    public int accentColor;

    public void setAccentColor(int accentColor) {
      this.accentColor = accentColor;
    }
  }

  /** How the rows are shown. */
  public static final class Options {
    public int mode;
  }

  protected boolean hasStableIds = false;
  /** The colours the theme gives, and those the rows use. */
  protected final Colors theme = new Colors();
  protected final Colors style = new Colors();
  protected final Options options = new Options();
  protected int itemLayout = R.layout.feed_item;
  protected int itemStyle = 0;
  /** The feed whose entries are shown, if any. */
  protected final String channelId;
  private final FeedItemBinder binder;
  /**
   * Null means no rows. The adapter never closes a cursor, neither on swap nor on release, so
   * closing it stays with whoever created it.
   */
  private Cursor cursor;

  protected CursorAdapter(FeedItemBinder binder, String channelId) {
    this.binder = binder;
    this.channelId = channelId;
  }

  /**
   * cursor is already moved to position, or is null when getCursorAt finds no such row;
   * FeedItemBinder casts the result, so it must be a FeedItemViewModel.
   */
  public abstract ItemViewModel createViewModel(Context context, Cursor cursor, int position);

  /**
   * The changes from the old cursor to the new one, whose rows are told apart by the given id
   * columns; null lets the whole list be redrawn.
   */
  protected DiffUtil.DiffResult calculateDiff(Cursor oldCursor, Cursor newCursor, int oldIdColumn,
      int newIdColumn) {
    return null;
  }

  public void swapCursor(Cursor newCursor) {
    Cursor oldCursor = cursor;
    if (newCursor == oldCursor) {
      return;
    }
    DiffUtil.DiffResult diff = null;
    // A diff needs both cursors; a first load or a clear always redraws everything.
    if (oldCursor != null && newCursor != null) {
      diff = calculateDiff(oldCursor, newCursor, oldCursor.getColumnIndex("_id"),
          newCursor.getColumnIndex("_id"));
    }
    // The new cursor is stored before any notification so the list, which reads getItemCount while
    // handling it, sees the new rows.
    cursor = newCursor;
    if (diff != null) {
      diff.dispatchUpdatesTo(this);
    } else {
      notifyDataSetChanged();
    }
  }

  public Cursor getCursor() {
    return cursor;
  }

  /** The cursor moved to the row, or null when there is no such row. */
  public Cursor getCursorAt(int position) {
    // moveToPosition fails outside the rows, so position 5 of a three-row cursor gives null.
    return cursor != null && cursor.moveToPosition(position) ? cursor : null;
  }

  @Override
  public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
    // Stable ids can only be switched before the first observer comes.
    if (!hasObservers()) {
      setHasStableIds(hasStableIds);
    }
    super.registerAdapterDataObserver(observer);
  }

  @Override
  public int getItemCount() {
    return cursor != null ? cursor.getCount() : 0;
  }

  @Override
  public long getItemId(int position) {
    Cursor row = getCursorAt(position);
    // A row needs an "_id" column, else getColumnIndexOrThrow throws; a missing row gives NO_ID.
    return row != null ? row.getLong(row.getColumnIndexOrThrow("_id")) : RecyclerView.NO_ID;
  }

  @Override
  public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored: every row uses the same itemLayout, read when the holder is made.
    return new BindingViewHolder(new FeedItemBinding(
        LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false)));
  }

  @Override
  public void onBindViewHolder(BindingViewHolder holder, int position) {
    Context context = holder.itemView.getContext();
    binder.bind(holder, createViewModel(context, getCursorAt(position), position));
  }

  @Override
  public void onViewRecycled(BindingViewHolder holder) {
    for (ViewHolderListener listener : holder.listeners) {
      listener.onViewRecycled(holder);
    }
  }

  @Override
  public void release() {
    // Afterwards getItemCount is 0, but the list is not notified.
    cursor = null;
  }
}
