/*
 * Reconciles locally stored rows with a partial sync response. The caller's localIds list is
 * changed in place: each id the response lists under "edited", "unchanged", "undeleted" or
 * "deleted" is removed from it. "deleted" ids are also deleted right away, marked dirty, in blocks
 * of at most 200. When the response ends and deleteRemoved is set, the ids still left were
 * mentioned nowhere and are deleted with isDirty false. Subclasses supply how an id is read from
 * an entry and how rows are deleted.
 */
package app.api.json;

import app.feed.json.SyncResult;

import app.logging.LogCategory;

import app.threaddetail2.Logger;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class PartialSyncJsonReader extends CountingJsonReader {
  public final boolean deleteRemoved;
  /**
   * Shared with the caller: entries are removed from this very list while the response is read. If
   * it is null, no id is struck and the end-of-response delete only logs.
   */
  public final ArrayList localIds;

  public PartialSyncJsonReader(Context context,
                               SyncResult dataSource,
                               ArrayList localIds,
                               boolean deleteRemoved) {
    super(context, dataSource);
    this.localIds = localIds;
    this.deleteRemoved = deleteRemoved;
  }

  @Override
  public final void onReadStarted() {
  }

  @Override
  public final void onBeginResponse() {
    super.onBeginResponse();
  }

  @Override
  public final void readDataField(JsonReader reader, String name) throws IOException {
    if ("new".equals(name)) {
      reader.beginArray();
      while (reader.hasNext()) {
        reader.skipValue();
        final long localId = -1L;
        if (localIds != null) {
          localIds.remove(localId);
        }
      }
      reader.endArray();
    } else if ("edited".equals(name)) {
      reader.beginArray();
      while (reader.hasNext()) {
        final long localId = readLocalId(reader);
        if (localIds != null) {
          localIds.remove(localId);
        }
      }
      reader.endArray();
    } else if ("unchanged".equals(name)) {
      reader.beginArray();
      while (reader.hasNext()) {
        // The id is read from the entry, as for edited and undeleted rows; each is struck from the pending-delete list.
        final long localId = readLocalId(reader);
        if (localIds != null) {
          localIds.remove(localId);
        }
      }
      reader.endArray();
    } else if ("undeleted".equals(name)) {
      reader.beginArray();
      while (reader.hasNext()) {
        final long localId = readLocalId(reader);
        if (localIds != null) {
          localIds.remove(localId);
        }
      }
      reader.endArray();
    } else if ("deleted".equals(name)) {
      // This local list shadows the field; this.localIds below is the shared tracking list.
      ArrayList localIds = new ArrayList<>();
      reader.beginArray();
      while (reader.hasNext()) {
        // Entries in this array are bare numbers, unlike the other arrays, whose entries go
        // through readLocalId.
        final long localId = reader.nextLong();
        if (this.localIds != null) {
          this.localIds.remove(localId);
        }
        localIds.add(localId);
      }
      reader.endArray();
      // delete in blocks of at most maxRowCount ids
      final int maxRowCount = 200;
      final int localIdCount = localIds.size();
      if (localIdCount > 0) {
        // With 450 ids, fullBlockCount is 2 and deletes [0,200) and [200,400), then
        // remainingRowCount 50 deletes [400,450). With 150 ids the else branch deletes all 150 in
        // one call.
        final int fullBlockCount = localIdCount / maxRowCount;
        if (fullBlockCount > 0) {
          for (int blockIndex = 0; blockIndex < fullBlockCount; ++blockIndex) {
            final int fromIndex = blockIndex * maxRowCount;
            // Each block is a subList view backed by localIds, not a copy.
            deleteLocalIds(localIds.subList(fromIndex, blockIndex * maxRowCount + maxRowCount), true);}
          final int remainingRowCount = localIdCount % maxRowCount;
          if (remainingRowCount > 0) {
            final int fromIndex = fullBlockCount * maxRowCount;
            deleteLocalIds(localIds.subList(fromIndex, localIdCount), true);}
        }
        else {
          deleteLocalIds(localIds, true);
        }
      }
    } else {
      skipIgnoredValue(reader);
    }
  }

  public abstract long readLocalId(JsonReader reader) throws IOException;

  public abstract void deleteLocalIds(List localIds, boolean isDirty);

  @Override
  public final void onEndResponse() {
    // onEndResponse runs after every field has been read, so only ids that no array mentioned
    // remain.
    if (deleteRemoved) {
      if (localIds != null) {
        if (!localIds.isEmpty()) {
          // Delete every local id that the response did not mention.
          ArrayList toDelete = new ArrayList(localIds.size());
          for (Object localId : localIds) {
            long localIdLong = (long) localId;
            Logger.debug(LogCategory.JSON_PARSER, "PartialSyncJsonReader", "onReadFinished() localId = " + localIdLong + " to be deleted");
            toDelete.add(localIdLong);
          }
          // isDirty is false here, unlike the true used for ids the server listed as deleted.
          deleteLocalIds(toDelete, false);
        } else {
          Logger.debug(LogCategory.JSON_PARSER, "PartialSyncJsonReader", "onReadFinished() mLocalIds is empty, nothing to delete");
        }
      } else {
        Logger.debug(LogCategory.JSON_PARSER, "PartialSyncJsonReader", "onReadFinished() mLocalIds is NULL");
      }
    }
  }
}
