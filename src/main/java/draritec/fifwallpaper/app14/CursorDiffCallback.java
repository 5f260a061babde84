/*
 * DiffUtil calls these with positions inside both sizes; each comparison moves both cursors to the
 * rows first and leaves them there.
 */
package draritec.fifwallpaper.app14;

import android.database.Cursor;
import android.support.v7.util.DiffUtil;

/**
 * Compares two cursors' rows: the same id is the same item, and equal values in every column are
 * the same contents.
 */
final class CursorDiffCallback extends DiffUtil.Callback {
  private final Cursor oldCursor;
  private final Cursor newCursor;
  private final int oldIdColumn;
  private final int newIdColumn;

  CursorDiffCallback(Cursor oldCursor, Cursor newCursor, int oldIdColumn, int newIdColumn) {
    this.oldCursor = oldCursor;
    this.newCursor = newCursor;
    this.oldIdColumn = oldIdColumn;
    this.newIdColumn = newIdColumn;
  }

  @Override
  public int getOldListSize() {
    return oldCursor.getCount();
  }

  @Override
  public int getNewListSize() {
    return newCursor.getCount();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    oldCursor.moveToPosition(oldItemPosition);
    newCursor.moveToPosition(newItemPosition);
    // Rows are the same item when their ids, read from the given column indexes, are equal longs.
    return oldCursor.getLong(oldIdColumn) == newCursor.getLong(newIdColumn);
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    oldCursor.moveToPosition(oldItemPosition);
    newCursor.moveToPosition(newItemPosition);
    int columns = oldCursor.getColumnCount();
    // Different column counts make every pair differ; otherwise each column is read as a string
    // and compared with EqualityUtils, so two nulls match.
    if (columns != newCursor.getColumnCount()) {
      return false;
    }
    for (int i = 0; i < columns; i++) {
      if (!EqualityUtils.areEqual(oldCursor.getString(i), newCursor.getString(i))) {
        return false;
      }
    }
    return true;
  }
}
