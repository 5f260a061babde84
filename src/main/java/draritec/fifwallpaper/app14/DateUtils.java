/*
 * parse tries each format in turn and returns the first that reads the trimmed text. Every call
 * builds its own Locale.US formatter, so English day and month names parse whatever the device
 * locale, and no formatter state is shared between threads.
 */
package draritec.fifwallpaper.app14;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of feeds and of the database: RFC 822 (RSS), ISO 8601 (Atom, Dublin Core) and the
 * sortable stamp that currentDateString writes.
 */
final class DateUtils {
  private static final String STAMP = "yyyy-MM-dd HH:mm:ss";
  /**
   * The first format that parses wins; text with milliseconds fails the plain ISO format at the
   * dot and falls through to the .SSS one.
   */
  private static final String[] FORMATS = {
      "EEE, dd MMM yyyy HH:mm:ss Z", "dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm Z",
      "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", STAMP };

  private DateUtils() {
  }

  /** The date the text gives in one of the known formats, or null. */
  static Date parse(String text) {
    if (text == null) {
      return null;
    }
    for (String format : FORMATS) {
      try {
        return new SimpleDateFormat(format, Locale.US).parse(text.trim());
      } catch (ParseException e) {
        // try the next format
      }
    }
    return null;
  }

  /** How long before now the date was, as "5 minutes ago". */
  static String elapsedText(Date date, Date now) {
    return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
        android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
  }

  /** Now, in a form that sorts as text and that parse reads. */
  static String currentDateString() {
    // Fixed-width fields, most significant first, in 24-hour time, so text order is time order; no
    // zone is written, and parse reads it back in the default time zone.
    return new SimpleDateFormat(STAMP, Locale.US).format(new Date());
  }
}
