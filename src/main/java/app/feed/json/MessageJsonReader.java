/*
 * Reads a paginated list of private messages from JSON into SyncResult. onReadStarted starts a
 * fresh ThreadFlagsDraft, readDataField fills it field by field, and onReadFinished2 turns it into
 * a MessageEntity stored in syncResult.messages under its message id. onReadFinished2 also passes
 * a rich-content entity built from the message HTML to addMention. Sender and recipient go through
 * a UserReader, and an embedded conversation object goes to a lazily created
 * ConversationListJsonReader. firstMessageId, firstSentTime and conversationId persist across
 * messages, while lastMessageId is reset for each one.
 */
package app.feed.json;

import android.content.Context;
import android.util.JsonReader;

import androidx.collection.LongSparseArray;

import richcontent.RichContentParser;

import java.io.IOException;

import account.cleanup.GetUserProfileParams;
import account.cleanup.UserProfileUseCase;
import app.api.json.AbstractPepperJsonReader;
import app.api.json.PaginationJsonReader;
import app.util.DataOrNullKt;
import app.entity.MessageEntity;
import app.entity.PostDraft;
import app.entity.RichContentEntity;
import app.entity.ThreadFlagsDraft;
import app.model.AuthState;
import app.richcontent.RichContentParsingHelper;

public final class MessageJsonReader extends PaginationJsonReader {
    public ConversationListJsonReader conversationReader;
    /**
     * -1 until a conversation_id field has been read; afterwards it keeps the latest one.
     */
    public long conversationId = -1;
    /**
     * Id of the signed-in user, or -1 when no profile or user id was found; each sender is
     * compared with it.
     */
    public final long defaultId;
    /**
     * Set from the first pm_message_id seen and never reset by onReadStarted, so it keeps the
     * first message of the whole read.
     */
    public long firstMessageId = -1;
    public final RichContentReader htmlParser;
    /**
     * Reset to -1 in onReadStarted; holds the current message's id and is handed to the
     * conversation reader as lastUpdate.
     */
    public long lastMessageId = -1;
    /**
     * Stays 0 until a sent field is read; a message whose sent time is 0 leaves it open for the
     * next message to fill.
     */
    public long firstSentTime = 0;
    public ThreadFlagsDraft messageData;
    public final int pageSize;
    public final UserProfileUseCase requestFilter;
    public final UserReader senderResolver;
    public final int sourceType;

    public MessageJsonReader(Context context, SyncResult syncResult, UserReader userReader, UserProfileUseCase userProfileUseCase, int pageSize, int componentFactory) {
        super(context, syncResult);
        this.sourceType = pageSize;
        this.pageSize = componentFactory;
        this.messageData = new ThreadFlagsDraft();
        // Without a shared UserReader, a new one is built on the same context and sync result.
        if (userReader == null) {
            userReader = new UserReader(context, syncResult);
        }
        this.senderResolver = userReader;
        this.requestFilter = userProfileUseCase;
        // Blocking profile lookup in the constructor; a null profile or a null user id both end up
        // as defaultId -1.
        AuthState connectedUser = (AuthState) DataOrNullKt.dataOrNull(userProfileUseCase.getUserProfileBlocking(new GetUserProfileParams(Boolean.FALSE, false)));
        Long userId = connectedUser != null ? connectedUser.getAuthenticatedUserId() : null;
        defaultId = userId != null ? userId.longValue() : -1;
        htmlParser = new RichContentReader(syncResult, new RichContentParser(new RichContentParsingHelper(context)), 4);
    }

    @Override
    public final void onReadStarted() {
        // A fresh draft per message stops values from the previous message from leaking into
        // fields that this one omits.
        messageData = new ThreadFlagsDraft();
        lastMessageId = -1;
    }

    @Override
    public final void readDataField(JsonReader reader, String name) throws IOException {
        // For example, ids 10, 11 and 12 read in that order leave firstMessageId at 10 and
        // lastMessageId at 12 after the third message.
        if ("pm_message_id".equals(name)) {
            long messageId = reader.nextLong();
            lastMessageId = messageId;
            if (firstMessageId == -1) firstMessageId = messageId;
            messageData.messageId = messageId;
            return;
        }
        if ("conversation_id".equals(name)) {
            long id = reader.nextLong();
            conversationId = id;
            messageData.conversationId = id;
            return;
        }
        if ("read".equals(name)) {
            messageData.read = reader.nextBoolean();
            return;
        }
        if ("sent".equals(name)) {
            long sent = AbstractPepperJsonReader.readTimestamp(reader);
            if (firstSentTime == 0) firstSentTime = sent;
            messageData.sent = sent;
            return;
        }
        if ("infraction".equals(name)) {
            messageData.infraction = reader.nextBoolean();
            return;
        }
        if ("can_reply".equals(name)) {
            messageData.canReply = reader.nextBoolean();
            return;
        }
        // senderConnectedUser is true only when a signed-in id is known (above -1) and equals the
        // sender. For example, defaultId 42 with sender 42 gives true, and defaultId -1 gives
        // false for any sender.
        if ("sender".equals(name)) {
            long user = this.senderResolver.readUser(reader, timestampMillis);
            messageData.sender = user;
            long l = defaultId;
            boolean senderConnectedUser = false;
            if (l > -1 && l == user) senderConnectedUser = true;
            messageData.senderConnectedUser = senderConnectedUser;
        } else if ("recipient".equals(name)) {
            messageData.recipient = this.senderResolver.readUser(reader, timestampMillis);
        } else if ("message_html".equals(name)) {
            // The HTML parser is positioned at the draft's current messageId; if message_html
            // comes before pm_message_id, it gets whatever id the fresh draft holds.
            long oldMilestone = messageData.messageId;
            htmlParser.cursorStart = oldMilestone;

            htmlParser.readContent(reader.nextString());
        } else if ("conversation".equals(name)) {
            // Created on the first conversation object and then reused; it shares this reader's
            // UserReader and profile use case.
            if (conversationReader == null) {
                conversationReader = new ConversationListJsonReader(this.mContext, this.dataSource, this.senderResolver, this.requestFilter, "inboxConversations", this.pageSize, null);
            }
            ConversationListJsonReader conversationListJsonReader = conversationReader;

            // Before each embedded object, the conversation reader takes this reader's timestamp,
            // the current message id as lastUpdate (-1 if pm_message_id has not come yet) and a
            // dataCount of 0.
            conversationListJsonReader.timestampMillis = this.timestampMillis;
            conversationListJsonReader.lastUpdate = this.lastMessageId;

            conversationListJsonReader.dataCount = 0;

            conversationListJsonReader.readDataObject(reader);
        } else {
            // Unknown fields are skipped whole, so the reader stays positioned at the next field
            // name.
            AbstractPepperJsonReader.skipIgnoredValue(reader);
        }
    }

    @Override
    public final void onReadFinished2() {
        ThreadFlagsDraft messageData = this.messageData;
        long timestamp = this.timestampMillis;
        ThreadFlagsDraft apiItem = messageData;
        long messageId = apiItem.messageId;

        MessageEntity entity = new MessageEntity(
                messageId,
                -1,
                apiItem.conversationId,
                apiItem.canReply,
                null,
                null,
                this.sourceType,
                apiItem.infraction,
                apiItem.read,
                apiItem.recipient,
                apiItem.sender,
                apiItem.senderConnectedUser,
                apiItem.sent,
                timestamp
        );
        SyncResult syncResult = this.dataSource;
        // The map is created on first use. put replaces an earlier entity with the same message
        // id, so a repeated id keeps only the last one.
        if (syncResult.messages == null) syncResult.messages = new LongSparseArray(0);


        syncResult.messages.put(messageId, entity);
        PostDraft content = htmlParser.entity;
        String title = content.title;
        RichContentEntity richContentPage;
        // With no title, no rich-content entity is built and addMention is called with null.
        if (title == null) richContentPage = null;
        else {

            richContentPage = new RichContentEntity(content.id, title, content.count, content.status);
        }

        syncResult.addMention(richContentPage);
    }
}
