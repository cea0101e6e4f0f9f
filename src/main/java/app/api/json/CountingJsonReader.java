/*
 * Counts the data objects read in one response and wraps each one in subclass hooks.
 * onBeginResponse resets the count. Each readDataObject call bumps the count, calls onReadStarted,
 * lets the parent parse the object, then calls onReadFinished2.
 */
package app.api.json;

import app.feed.json.SyncResult;

import app.logging.LogCategory;

import app.threaddetail2.Logger;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;

public abstract class CountingJsonReader extends AbstractPepperJsonReader {

  public final Context mContext;
  public final SyncResult dataSource;

  public int dataCount = 0;

  public CountingJsonReader(Context context, SyncResult dataSource) {
    mContext = context;
    this.dataSource = dataSource;
  }

  @Override
  public void onBeginResponse() {
    dataCount = 0;
  }

  @Override
  public void readDataObject(JsonReader reader) throws IOException {
    // The count goes up before parsing, so an object whose parse throws is still counted.
    dataCount++;
    onReadStarted();
    super.readDataObject(reader);
    onReadFinished2();
  }

  public abstract void onReadStarted();

  public abstract void onReadFinished2();

  public final int getDataCount2() {
    Logger.debug(LogCategory.JSON_PARSER, "OperationPepperJReader", "getDataCount() mDataCount = " + dataCount);
    return dataCount;
  }
}
