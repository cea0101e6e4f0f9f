/*
 * Reads the pagination cursor of a response into two millisecond timestamps, on top of the
 * counting reader. readCursorItem is called per cursor field: "after" fills mAfterMillis, "before"
 * fills mBeforeMillis, and any other field is skipped. A value without the "|" separator is
 * reported and leaves the stored timestamp as it was.
 */
package app.api.json;

import reporting.ErrorReporter;

import app.feed.json.SyncResult;

import app.logging.LogCategory;

import app.threaddetail2.Logger;

import android.content.Context;
import android.util.JsonReader;

import com.pelnono.apps.android.api.exception.PaginationBadFormatException;

import java.io.IOException;

public abstract class PaginationJsonReader extends CountingJsonReader {
  /**
   * In milliseconds, taken as the seconds before the separator times 1000; stays 0 until a value
   * with a separator is read.
   */
  public long mAfterMillis = 0L;
  public long mBeforeMillis = 0L;

  public PaginationJsonReader(Context context,
                           SyncResult dataSource) {
    super(context, dataSource);
  }

  @Override
  public final void readCursorItem(JsonReader reader, String name) throws IOException {
    if ("after".equals(name)) {
      // value is "<seconds>|<number>"; the number is only parsed, not kept
      String after = reader.nextString();
      int pos = after.indexOf("|");
      if (pos > -1) {
        // For example "1500|7" gives pos 4 and mAfterMillis 1500000; a non-numeric part throws
        // NumberFormatException out of the read.
        mAfterMillis = Long.parseLong(after.substring(0, pos)) * 1000;
        Long.parseLong(after.substring(pos + 1));
      } else {
        // Reported rather than thrown, so parsing goes on and the previous timestamp is kept.
        ErrorReporter.report(new PaginationBadFormatException(after));
      }
      Logger.log(LogCategory.JSON_PARSER, "OperationPepperJReader", "after = " + mAfterMillis, null);
    } else if ("before".equals(name)) {
      // value is "<seconds>|<number>"; the number is only parsed, not kept
      String before = reader.nextString();
      int pos = before.indexOf("|");
      if (pos > -1) {
        mBeforeMillis = Long.parseLong(before.substring(0, pos)) * 1000;
        Long.parseLong(before.substring(pos + 1));
      } else {
        ErrorReporter.report(new PaginationBadFormatException(before));
      }
      Logger.log(LogCategory.JSON_PARSER, "OperationPepperJReader", "before = " + mBeforeMillis, null);
    } else {
      // Unknown cursor fields are consumed so the reader stays positioned on the next name.
      skipIgnoredValue(reader);
    }
  }
}
