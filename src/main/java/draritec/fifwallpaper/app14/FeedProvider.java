/*
 * Maps content URIs onto two SQLite tables and keeps their observers told of changes. Every call
 * first matches the URI: a channels or entries URI picks the table, and a URI ending in a numeric
 * id narrows the selection to that row. insert and bulkInsert look a row up by its link before
 * storing it, so a stored row keeps its id. Every write notifies the table's URI, which is also
 * the notification URI of every cursor returned.
 */
package draritec.fifwallpaper.app14;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feeds' database behind FeedContract: channels, and the entries of each channel. A channel
 * with a stored link, or an entry with a link stored under its channel, is updated, not added
 * again.
 */
public class FeedProvider extends ContentProvider {
  /**
   * The channel codes sit below the entry codes, and isChannel relies on that order.
   */
  private static final int CHANNELS = 1;
  private static final int CHANNEL = 2;
  private static final int ENTRIES = 3;
  private static final int ENTRY = 4;
  private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    MATCHER.addURI(FeedContract.AUTHORITY, "channels", CHANNELS);
    MATCHER.addURI(FeedContract.AUTHORITY, "channels/#", CHANNEL);
    MATCHER.addURI(FeedContract.AUTHORITY, "entries", ENTRIES);
    MATCHER.addURI(FeedContract.AUTHORITY, "entries/#", ENTRY);
  }

  private SQLiteOpenHelper helper;

  private static final class DatabaseHelper extends SQLiteOpenHelper {
    DatabaseHelper(Context context) {
      // The tables are made in onCreate, once, when the file is first opened.
      super(context, "rssfeed.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
          + " link TEXT UNIQUE, last_update TEXT)");
      // The unique pair lets a link appear once per channel, while the same link may still be
      // stored under several channels.
      db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
          + " title TEXT, link TEXT, description TEXT, content TEXT, summary TEXT, pubdate TEXT,"
          + " media_link TEXT, thumb TEXT, _data TEXT, last_update TEXT, UNIQUE (channel_id, link))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }

  @Override
  public boolean onCreate() {
    helper = new DatabaseHelper(getContext());
    return true;
  }

  /**
   * True for codes 1 and 2, the channel list and a single channel. An unmatched URI throws here,
   * so every method that picks a table rejects it before touching the database.
   */
  private static boolean isChannel(Uri uri) {
    int match = MATCHER.match(uri);
    if (match == UriMatcher.NO_MATCH) {
      throw new IllegalArgumentException("Unknown URI " + uri);
    }
    return match <= CHANNEL;
  }

  /**
   * The table's name is the last path segment of the URI returned here. Change notices always go
   * to this table-wide URI, never to a row URI.
   */
  private static Uri tableUri(Uri uri) {
    return isChannel(uri) ? FeedContract.Channels.CONTENT_URI : FeedContract.Entries.CONTENT_URI;
  }

  private static boolean namesRow(Uri uri) {
    int match = MATCHER.match(uri);
    return match == CHANNEL || match == ENTRY;
  }

  /** The selection, narrowed to the row when the URI names one. */
  private static String where(Uri uri, String selection) {
    if (!namesRow(uri)) {
      return selection;
    }
    // Example: entries/5 with selection "channel_id = ?" gives "_id = ? AND (channel_id = ?)". The
    // brackets keep an OR in the caller's selection inside the row limit.
    return "_id = ?" + (selection != null ? " AND (" + selection + ")" : "");
  }

  /** The selection's arguments, after the row's id when the URI names one. */
  private static String[] whereArgs(Uri uri, String[] selectionArgs) {
    if (!namesRow(uri)) {
      return selectionArgs;
    }
    List<String> args = new ArrayList<>();
    // The id goes first because its placeholder comes first in the clause that where builds; for
    // entries/5 with args ["3"] the result is ["5", "3"].
    args.add(uri.getLastPathSegment());
    if (selectionArgs != null) {
      args.addAll(Arrays.asList(selectionArgs));
    }
    return args.toArray(new String[0]);
  }

  private void notifyChange(Uri uri) {
    getContext().getContentResolver().notifyChange(tableUri(uri), null);
  }

  /** Rows come in the order they were first stored, unless a sort order is given. */
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    // Sorting by _id keeps first-stored order, because upsert updates a fetched-again row in place
    // and keeps its id.
    Cursor cursor = helper.getReadableDatabase().query(tableUri(uri).getLastPathSegment(),
        projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null,
        sortOrder != null ? sortOrder : "_id");
    // Set to the table URI, so a write to any row of that table reaches the observers of this
    // cursor.
    cursor.setNotificationUri(getContext().getContentResolver(), tableUri(uri));
    return cursor;
  }

  /** Updates the row with the same link (under the same channel), else inserts one. */
  private long upsert(SQLiteDatabase db, Uri uri, ContentValues values) {
    String table = tableUri(uri).getLastPathSegment();
    String link = values.getAsString("link");
    // Only the link decides a match, plus the channel for entries. The columns present in values
    // are then written over the found row.
    String selection = isChannel(uri) ? "link = ?" : "channel_id = ? AND link = ?";
    String[] args = isChannel(uri) ? new String[] { link }
        : new String[] { values.getAsString("channel_id"), link };
    Cursor existing = db.query(table, new String[] { "_id" }, selection, args, null, null, null);
    try {
      if (existing.moveToFirst()) {
        long id = existing.getLong(0);
        db.update(table, values, "_id = ?", new String[] { Long.toString(id) });
        return id;
      }
    } finally {
      existing.close();
    }
    // No match gives a new row with a fresh id. The lookup before this keeps a repeated link from
    // hitting the table's unique constraints.
    return db.insert(table, null, values);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = upsert(helper.getWritableDatabase(), uri, values);
    notifyChange(uri);
    return ContentUris.withAppendedId(tableUri(uri), id);
  }

  /** All rows in one transaction, with one change notice. */
  @Override
  public int bulkInsert(Uri uri, ContentValues[] values) {
    SQLiteDatabase db = helper.getWritableDatabase();
    // If any row throws, endTransaction runs without the success mark. None of the rows stay, and
    // no notice is sent.
    db.beginTransaction();
    try {
      for (ContentValues row : values) {
        upsert(db, uri, row);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    notifyChange(uri);
    // Counts the rows given, whether each one was inserted or updated.
    return values.length;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int count = helper.getWritableDatabase().update(tableUri(uri).getLastPathSegment(), values,
        where(uri, selection), whereArgs(uri, selectionArgs));
    notifyChange(uri);
    return count;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    int count = helper.getWritableDatabase().delete(tableUri(uri).getLastPathSegment(),
        where(uri, selection), whereArgs(uri, selectionArgs));
    notifyChange(uri);
    return count;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
