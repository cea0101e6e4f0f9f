/*
 * Parses one page of a conversation list and stores two records per entry in the shared
 * SyncResult: a ConversationEntity and a ConversationListEntity. For each entry, readDataField
 * captures the "updated" timestamp, and onReadFinished2 records both entities and strikes the
 * entry's id from localIds. When the response ends, onEndResponse passes whatever ids remain to
 * SyncResult.addConversationUpdate under this channel name.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

import account.cleanup.UserProfileUseCase;
import app.api.json.AbstractPepperJsonReader;
import app.entity.ConversationEntity;
import app.entity.ConversationListEntity;
import app.entity.ReadStateDraft;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

public final class ConversationListJsonReader extends ConversationJsonReader {
    public final String channelName;
    public final int listType;
    public final ArrayList localIds;
    public long lastUpdate;
    public long updatedTime;

    public ConversationListJsonReader(final Context context, final SyncResult dataSource,
                                      final UserReader userDataSource, final UserProfileUseCase synchronizer,
                                      final String channelName, final int listType, final ArrayList list) {
        super(context, dataSource, userDataSource, synchronizer);

        // -1 marks lastUpdate as unset; onReadFinished2 overrides the recent-message time only
        // when lastUpdate is above -1.
        this.lastUpdate = -1L;
        this.updatedTime = 0L;

        this.channelName = channelName;
        this.listType = listType;
        this.localIds = list;
    }

    @Override
    public final void onBeginResponse() {
        this.dataCount = 0;
        // updatedTime is reset once per response, not once per entry, so an entry without an
        // "updated" key carries the previous entry's value into its list row.
        this.updatedTime = 0L;
    }

    @Override
    public final void onEndResponse() {
        final ArrayList localIds = this.localIds;

        if (localIds != null) {
            // Ids still in the list were not matched by any entry of this response.
            if (!localIds.isEmpty()) {
                this.dataSource.addConversationUpdate(this.channelName, localIds, false);
                return;
            }

            Logger.log(LogCategory.JSON_PARSER, "ListConversationJsonRea",
                    "onReadFinished() mLocalIds is empty, nothing to delete");
        }
        else {
            Logger.log(LogCategory.JSON_PARSER, "ListConversationJsonRea",
                    "onReadFinished() mLocalIds is NULL");
        }
    }

    @Override
    public final void readDataField(final JsonReader reader, final String key) throws IOException {
        if ("updated".equals(key)) {
            final long time = AbstractPepperJsonReader.readTimestamp(reader);
            this.updatedTime = time;
            // The same timestamp feeds both the conversation row and the list row built in
            // onReadFinished2.
            this.conversationData.updated = time;
        }
        else {
            super.readDataField(reader, key);
        }
    }

    @Override
    public final void onReadStarted() {
        super.onReadStarted();
    }

    @Override
    public final void onReadFinished2() {
        final SyncResult dataSource = this.dataSource;
        final long lastUpdate = this.lastUpdate;

        if (lastUpdate > -1L) {
            this.conversationData.recentMessage = lastUpdate;
        }

        final ReadStateDraft data = this.conversationData;
        final ConversationEntity result = new ConversationEntity(data.id, data.canReply, data.count,
                data.infraction, data.read, data.recentMessage, this.timestampMillis, data.updated, data.with);
        // Passing false stores the conversation in SyncResult.inactiveItems keyed by its id, so a
        // later entry with the same id replaces it.
        dataSource.addChannelState(result, false);

        final long n = this.conversationId;
        final long updatedTime = this.updatedTime;
        final String channelName = this.channelName;
        final int listType = this.listType;

        final ConversationListEntity entryEntity =
                new ConversationListEntity(n, channelName, listType, updatedTime);

        if (dataSource.eventRecords == null) {
            dataSource.eventRecords = new ArrayList();
        }
        dataSource.eventRecords.add(entryEntity);

        if (this.localIds != null) {
            // n is a long, which cannot narrow to an int index, so this boxes to Long and calls
            // remove(Object). It removes only the first element equal to that Long, and does
            // nothing if the list holds ids of another type.
            this.localIds.remove(n);
        }
    }
}
