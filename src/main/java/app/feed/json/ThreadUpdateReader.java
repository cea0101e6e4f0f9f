/*
 * Reads updates belonging to one thread. onReadStarted resets the draft and cursors per item,
 * readDataField fills the draft and buffers the content string, and onReadFinished2 first parses
 * that content through a RichContentReader, which reports to the same SyncResult, then stores an
 * UpdateEntity in the SyncResult's channels map.
 */
package app.feed.json;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;

import richcontent.RichContentParser;

import app.api.json.AbstractPepperJsonReader;
import app.api.json.CountingJsonReader;
import androidx.collection.ArrayMap;
import app.entity.ThreadStateDraft;
import app.entity.UpdateEntity;
import app.richcontent.RichContentParsingHelper;

import java.io.IOException;

public final class ThreadUpdateReader extends CountingJsonReader {

    public String content;
    public final RichContentReader contentReader;
    /**
     * The last thread_update_id seen in the current item, or -1; it becomes the rich content
     * parser's cursorStart.
     */
    public long lastUpdateId = -1;
    public final long threadId;
    public ThreadStateDraft update;

    public ThreadUpdateReader(Context context, SyncResult dataSource, long threadId) {
        super(context, dataSource);
        this.threadId = threadId;
        contentReader = new RichContentReader(dataSource, new RichContentParser(new RichContentParsingHelper(context)), 1);
        // The constructor sets cursorEnd, and onReadStarted sets it again before each item is
        // read.
        contentReader.cursorEnd = threadId;
        update = new ThreadStateDraft();
    }

    @Override
    public final void readDataField(JsonReader reader, String name) throws IOException {
        if ("thread_update_id".equals(name)) {
            long updateId = reader.nextLong();
            lastUpdateId = updateId;
            update.updateId = updateId;
        } else if ("can_edit".equals(name)) {
            update.canEdit = reader.nextBoolean();
        } else if ("content".equals(name)) {
            // Content is only buffered here; parsing waits for onReadFinished2, when
            // thread_update_id, which may arrive after content, is known.
            content = reader.nextString();
        } else if ("created".equals(name)) {
            update.createdAt = AbstractPepperJsonReader.readTimestamp(reader);
        } else if ("updated".equals(name)) {
            update.updatedAt = AbstractPepperJsonReader.readTimestamp(reader);
        } else if ("priority_update".equals(name)) {
            update.priorityUpdate = reader.nextBoolean();
        } else if ("top_update".equals(name)) {
            update.topUpdate = reader.nextBoolean();
        } else if ("status".equals(name)) {
            String status = reader.nextString();
            boolean active = "active".equals(status);
            update.status = status;
        } else {
            AbstractPepperJsonReader.skipIgnoredValue(reader);
        }
    }

    @Override
    public final void onBeginResponse() {
        // Resets the item count without calling the base implementation.
        dataCount = 0;
    }

    @Override
    public final void onReadFinished2() {
        if (!TextUtils.isEmpty(content)) {
            // For an item with thread_update_id 42 in thread 7, content is parsed with cursorStart
            // 42 and cursorEnd 7; empty or absent content produces no mention.
            contentReader.cursorStart = lastUpdateId;
            contentReader.readContent(content);
            content = null;
            lastUpdateId = -1;
        }

        UpdateEntity updateEntity1 = null;
        String status = update.status;
        // An update without a status is not stored, though its content has already been reported
        // above.
        if (status != null) {
            ThreadStateDraft temp = update;
            updateEntity1 = new UpdateEntity(temp.updateId, temp.threadId, temp.canEdit, temp.createdAt, temp.priorityUpdate, status, temp.topUpdate, temp.updatedAt);
        }

        if (updateEntity1 != null) {
            SyncResult updateEntity = dataSource;
            if (updateEntity.channels == null) {
                updateEntity.channels = new ArrayMap(0);
            }
            // Keyed by the entity's id, so a repeated update replaces the earlier one.
            updateEntity.channels.put(updateEntity1.getId(), updateEntity1);
            return;
        }
    }

    @Override
    public final void onReadStarted() {
        // A fresh draft per item keeps fields of the previous update from carrying over; threadId
        // comes from the constructor each time.
        update = new ThreadStateDraft();
        update.threadId = threadId;
        contentReader.cursorStart = -1;
        contentReader.cursorEnd = threadId;
        content = null;
        lastUpdateId = -1;
    }
}
