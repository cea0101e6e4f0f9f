/*
 * Builds one conversation draft for each data item of a paginated response. onReadStarted resets
 * the draft and id, readDataField fills the draft field by field, and a recent_message object goes
 * to a MessageJsonReader that shares this reader's UserReader. When readFromDatabase is true, the
 * conversation_id key loads the stored conversation and copies its fields into the draft, so later
 * keys update only what the response carries. If no stored row exists, the rest of the item is
 * skipped.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import app.api.json.PaginationJsonReader;
import app.database2.ConversationDao;
import app.entity.ConversationEntity;
import app.entity.ReadStateDraft;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

import com.pelnono.apps.android.app.PepperApplication;

import account.cleanup.UserProfileUseCase;

import java.io.IOException;

public abstract class ConversationJsonReader extends PaginationJsonReader {

    /**
     * Shared with recentMessageReader, so users found in the conversation and in its recent
     * message go through the same reader.
     */
    public final UserReader userReader;
    public final MessageJsonReader recentMessageReader;

    /**
     * -1 until conversation_id is read for the current item.
     */
    public long conversationId;
    /**
     * False by default. When set from outside, conversation_id switches to the database-lookup
     * path.
     */
    public boolean readFromDatabase;
    public ReadStateDraft conversationData;

    public ConversationJsonReader(Context pContext, SyncResult pDataSource, UserReader userReader,
                                  UserProfileUseCase pAuthenticationManager) {
        super(pContext, pDataSource);
        conversationId = -1;
        readFromDatabase = false;
        conversationData = new ReadStateDraft();
        // A null argument makes the reader build its own UserReader over the same context and data
        // source.
        if (userReader == null) {
            this.userReader = new UserReader(pContext, pDataSource);
        } else {
            this.userReader = userReader;
        }
        recentMessageReader = new MessageJsonReader(pContext, pDataSource, this.userReader, pAuthenticationManager, 2, 0);
    }

    @Override
    public void onReadStarted() {
        conversationData = new ReadStateDraft();
        conversationId = -1;
    }

    @Override
    public void readDataField(JsonReader pJsonReader, String name) throws IOException {
        ConversationDao conversationDao = null;
        ConversationEntity conversationEntity = null;
        if ("conversation_id".equals(name)) {
            conversationId = pJsonReader.nextLong();
            if (readFromDatabase) {
                Logger.debug(LogCategory.JSON_PARSER, "ConversationJsonReader", "onReadDataItemField() SELECT Conversation id  = " + conversationId, null);
                conversationDao = PepperApplication.databaseStatic.conversationDao();
                conversationEntity = conversationDao.findById(conversationId);
            }
            // The entity copy overwrites every listed draft field, so values from keys that came
            // before conversation_id in the same item are lost. Only keys that follow
            // conversation_id act as updates.
            if (conversationEntity != null) {
                conversationData.id = conversationEntity.id;
                conversationData.canReply = conversationEntity.canReply;
                conversationData.count = conversationEntity.count;
                conversationData.infraction = conversationEntity.infraction;
                conversationData.read = conversationEntity.read;
                conversationData.recentMessage = conversationEntity.recentMessage;
                conversationData.syncDate = conversationEntity.syncDate;
                conversationData.updated = conversationEntity.updated;
                conversationData.with = conversationEntity.with;
            } else if(readFromDatabase) {
                Logger.warn(LogCategory.JSON_PARSER, "ConversationJsonReader", "onReadDataItemField() unknown Conversation to update. id = " + conversationId);
                // With no stored conversation, skipValue is called until the current object has no
                // more entries, so none of the item's remaining fields reach the draft.
                while (pJsonReader.hasNext()) {
                    pJsonReader.skipValue();
                }
            } else {
                // Without a database lookup, the draft starts with only the id and the following
                // keys supply the rest.
                conversationData.id = conversationId;
            }
        } else if ("count".equals(name)) {
            conversationData.count = pJsonReader.nextInt();
        } else if ("read".equals(name)) {
            conversationData.read = pJsonReader.nextBoolean();
        } else if ("updated".equals(name)) {
            conversationData.updated = readTimestamp(pJsonReader);
        } else if ("infraction".equals(name)) {
            conversationData.infraction = pJsonReader.nextBoolean();
        } else if ("can_reply".equals(name)) {
            conversationData.canReply = pJsonReader.nextBoolean();
        } else if ("with".equals(name)) {
            conversationData.with = userReader.readUser(pJsonReader, timestampMillis);
        } else if ("recent_message".equals(name)) {
            ConversationJsonReader.readRecentMessage(conversationData, pJsonReader, timestampMillis, recentMessageReader);
        } else {
            skipUnhandledValue(pJsonReader);
        }
    }


    /**
     * Prepares the shared message reader for one object. It takes the caller's timestamp, restarts
     * its count at 0, reads the message, then stores lastMessageId as the draft's recentMessage.
     */
    private static void readRecentMessage(ReadStateDraft pConversationValues, JsonReader pJsonReader, long pCurrentTimestamp, MessageJsonReader pMessageJsonReader) throws IOException {
        pMessageJsonReader.timestampMillis = pCurrentTimestamp;
        pMessageJsonReader.dataCount = 0;
        pMessageJsonReader.readDataObject(pJsonReader);
        pConversationValues.recentMessage = pMessageJsonReader.lastMessageId;

    }

}
