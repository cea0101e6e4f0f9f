/*
 * Loads the newest 25 messages of one conversation, addressed by numeric id or, when the id is
 * negative, by user name. The messages are parsed into a SyncResult with a MessageJsonReader and
 * stored. When no after time was given, the task then reads the first message row back from the
 * database and inserts or updates the conversation record from it, with insertMode choosing which.
 * conversationId is mutable: after a non-empty parse it takes the id the reader found, and
 * handleHttpError uses it to delete local data for error code 20001 on a 404. It returns 2 when no
 * message was read and 1 otherwise.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import app.feed.json.MessageJsonReader;
import app.feed.json.SyncResult;
import app.sync.SyncableTask;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.api.json.CountingJsonReader;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.content.contracts.ContentUris;
import app.entity.ConversationEntity;
import app.entity.ConversationListEntity;
import app.headers.UnseenCountersHeaderReader;
import app.merge.OnboardingFlowUseCase;
import app.persist.SyncResultStore;
import app.jsonformat.JsonFormatBuilder;
import app.ui.actions.PepperContentContract;
import account.cleanup.UserProfileUseCase;

import android.content.Context;
import android.database.Cursor;

import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;
import com.pelnono.apps.android.app.PepperApplication;
import com.pelnono.database.PepperDatabase;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class ConversationMessagesTask extends SyncableTask
{
    public final boolean insertMode;
    public final boolean markAsRead;
    public final String username;
    /**
     * Not final because performRequest replaces it with the id parsed from the response. Values of
     * -1 or lower select the user-name request.
     */
    public long conversationId;
    public final long afterTime;
    /**
     * Passed to the MessageJsonReader as given.
     */
    public final UserProfileUseCase responseParams;

    public ConversationMessagesTask(final Context context, final long conversationId, final String username, final boolean markAsRead, final boolean insertMode, final long afterTime, final UserProfileUseCase responseParams, final OnboardingFlowUseCase permissionNudgeUseCase)
    {
        super(context);
        this.conversationId = conversationId;
        this.username = username;
        this.markAsRead = markAsRead;
        this.insertMode = insertMode;
        this.afterTime = afterTime;
        this.responseParams = responseParams;
    }

    @Override
    public final int performRequest(PepperHttpClient api) throws SyncableException
    {
        final SyncResult result = new SyncResult();
        // The reader fills result and afterwards exposes the conversationId and firstMessageId
        // used further down.
        final CountingJsonReader jsonReader = new MessageJsonReader(context, result, null, responseParams, 0, 0);
        final UnseenCountersHeaderReader headerReader = new UnseenCountersHeaderReader(context, 0);

        // Both request forms share every query parameter and header. Only the path differs:
        // conversation/{id}/messages versus conversation/with-user-name/{name}/messages.
        if (conversationId > -1L)
        {
            if (!api.hasCredentials())
            {
                throw new AuthTokenRequiredSyncableException();
            }

            // The client's shared buffer is reused for the URL and reset first; the URL string has
            // to be taken before JsonFormatBuilder writes into the same buffer.
            final StringBuilder urlStringBuilder = api.buffer;
            urlStringBuilder.setLength(0);
            urlStringBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/"));
            urlStringBuilder.append("conversation");
            urlStringBuilder.append('/');
            urlStringBuilder.append(conversationId);
            urlStringBuilder.append('/');
            urlStringBuilder.append("messages");
            urlStringBuilder.append('?');
            urlStringBuilder.append("limit");
            urlStringBuilder.append('=');
            urlStringBuilder.append(25);
            urlStringBuilder.append('&');
            urlStringBuilder.append("sort_direction");
            urlStringBuilder.append('=');
            urlStringBuilder.append("desc");
            urlStringBuilder.append('&');
            urlStringBuilder.append("mark_as_read");
            urlStringBuilder.append('=');
            // Appends the boolean as the text true or false.
            urlStringBuilder.append(markAsRead);
            if (afterTime > 0L)
            {
                urlStringBuilder.append('&');
                urlStringBuilder.append("after");
                urlStringBuilder.append('=');
                // afterTime is in milliseconds and is sent in whole seconds, e.g. 12345 ms becomes
                // 12.
                urlStringBuilder.append(afterTime / 1000L);
            }
            final String url = urlStringBuilder.toString();

            final HttpHeader hardwareIdHeader = headerReader.getHardwareIdHeader();
            // Two headers are always sent, plus the hardware id header when the reader supplies
            // one.
            final HttpHeader[] headers = new HttpHeader[hardwareIdHeader == null ? 2 : 3];
            final HttpHeader includeCountersHeader = headerReader.getIncludeCountersHeader();

            headers[0] = includeCountersHeader;
            // Writes into the buffer that held the URL, so this must stay after url is copied out.
            final JsonFormatBuilder taggedHolder = new JsonFormatBuilder(urlStringBuilder);
            taggedHolder.appendParam("user", "full");
            taggedHolder.appendParam("badge", "user");
            taggedHolder.appendParam("conversation", "full");
            taggedHolder.appendMessageWithCode();
            // The format header asks for full user and conversation objects, user badges, and the
            // message-with-code format.
            headers[1] = taggedHolder.createJsonFormat();
            if (hardwareIdHeader != null) {
                headers[2] = hardwareIdHeader;
            }

            try
            {
                api.sendGetWithListener(new URL(url), jsonReader, headers, headerReader);
            }
            catch (final MalformedURLException exception)
            {
                throw new ErrorSyncableException(exception);
            }
        }
        else
        {
            if (!api.hasCredentials())
            {
                throw new AuthTokenRequiredSyncableException();
            }

            final StringBuilder urlStringBuilder = api.buffer;
            urlStringBuilder.setLength(0);

            try
            {
                urlStringBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/"));
                urlStringBuilder.append("conversation");
                urlStringBuilder.append('/');
                urlStringBuilder.append("with-user-name");
                urlStringBuilder.append('/');
                // The name becomes a path segment, so it is URL-encoded as UTF-8. username must
                // not be null in this branch, since URLEncoder.encode rejects null.
                urlStringBuilder.append(URLEncoder.encode(username, "UTF-8"));
                urlStringBuilder.append('/');
                urlStringBuilder.append("messages");
                urlStringBuilder.append('?');
                urlStringBuilder.append("limit");
                urlStringBuilder.append('=');
                urlStringBuilder.append(25);
                urlStringBuilder.append('&');
                urlStringBuilder.append("sort_direction");
                urlStringBuilder.append('=');
                urlStringBuilder.append("desc");
                urlStringBuilder.append('&');
                urlStringBuilder.append("mark_as_read");
                urlStringBuilder.append('=');
                urlStringBuilder.append(markAsRead);
                if (afterTime > 0L)
                {
                    urlStringBuilder.append('&');
                    urlStringBuilder.append("after");
                    urlStringBuilder.append('=');
                    urlStringBuilder.append(afterTime / 1000L);
                }
                final String url = urlStringBuilder.toString();

                final HttpHeader hardwareIdHeader = headerReader.getHardwareIdHeader();
                final HttpHeader[] headers = new HttpHeader[hardwareIdHeader == null ? 2 : 3];
                final HttpHeader includeCountersHeader = headerReader.getIncludeCountersHeader();

                headers[0] = includeCountersHeader;
                final JsonFormatBuilder taggedHolder = new JsonFormatBuilder(urlStringBuilder);
                taggedHolder.appendParam("user", "full");
                taggedHolder.appendParam("badge", "user");
                taggedHolder.appendParam("conversation", "full");
                taggedHolder.appendMessageWithCode();
                headers[1] = taggedHolder.createJsonFormat();
                if (hardwareIdHeader != null) {
                    headers[2] = hardwareIdHeader;
                }

                api.sendGetWithListener(new URL(url), jsonReader, headers, headerReader);
            }
            catch (final MalformedURLException | UnsupportedEncodingException exception)
            {
                // UnsupportedEncodingException comes from the encode call. Both exception types
                // are wrapped the same way.
                throw new ErrorSyncableException(exception);
            }
        }

        final int messageCount = jsonReader.getDataCount2();

        // When the response held no messages, nothing is stored and conversationId keeps its
        // previous value.
        if (messageCount == 0)
        {
            return 2;
        }

        // In the user-name branch, this is where the task first learns the numeric id. Every later
        // step, and any later handleHttpError call on this task, uses it.
        conversationId = ((MessageJsonReader) jsonReader).conversationId; // may have changed
        final MessageJsonReader messageJsonReader = ((MessageJsonReader) jsonReader);

        // Only a request without an after time adds the conversation id to unreadIds. The list is
        // created on first use, so any ids already in it stay.
        if (afterTime <= 0L)
        {
            if (result.unreadIds == null)
            {
                result.unreadIds = new ArrayList<>();
            }
            result.unreadIds.add(Long.valueOf(conversationId));
        }

        // store result
        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);

        // Must stay after executeDatabaseOperation, because the query reads the first message row
        // that the stored result wrote. It also needs a parsed firstMessageId of 0 or more.
        if ((afterTime <= 0L) && messageCount > 0 && messageJsonReader.firstMessageId > -1)
        {
            final long firstMessageId = messageJsonReader.firstMessageId;
            final long convId = conversationId;
            final SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder(PepperContentContract.getTableName(ContentUris.messagesUri));
            queryBuilder.columns(new String[]{
                    "messages_can_reply",
                    "messages_infraction",
                    "messages_read",
                    "messages_sent",
                    "messages_sync_date",
                    "messages_sender",
                    "messages_sender_connected_user",
                    "messages_recipient"
            });
            // Matching both ids, e.g. message 900 in conversation 42, picks only the row belonging
            // to this conversation.
            queryBuilder.selection("messages_id = ? AND messages_conversation_id = ?", new String[]{String.valueOf(firstMessageId), String.valueOf(convId)});
            final SupportSQLiteQuery queryFirstMessageOfConversation = queryBuilder.create();

            final Cursor cursor = PepperApplication.databaseStatic.query(queryFirstMessageOfConversation, null);
            if (cursor != null)
            {
                // Any count other than exactly one row leaves the conversation record untouched,
                // but the cursor is still closed.
                if (cursor.getCount() == 1 && cursor.moveToNext())
                {
                    // Boolean columns are stored as integers, with 1 meaning true.
                    final boolean read = 1 == cursor.getInt(cursor.getColumnIndex("messages_read"));
                    final boolean conversationCanReply = 1 == cursor.getInt(cursor.getColumnIndex("messages_can_reply"));
                    final boolean infraction = 1 == cursor.getInt(cursor.getColumnIndex("messages_infraction"));

                    final long messageSent = cursor.getLong(cursor.getColumnIndex("messages_sent"));
                    // If messages_sender_connected_user is 1 the recipient id is used, otherwise
                    // the sender id. Either way, the stored id belongs to the participant not
                    // flagged as the connected user.
                    final long messageSender = 1 == cursor.getInt(cursor.getColumnIndex("messages_sender_connected_user")) ?
                            cursor.getLong(cursor.getColumnIndex("messages_recipient")) :
                            cursor.getLong(cursor.getColumnIndex("messages_sender"));
                    final long messageSync = cursor.getLong(cursor.getColumnIndex("messages_sync_date"));

                    // Files the conversation under inboxConversations, using the first message's
                    // sent time.
                    final ConversationListEntity conversationListEntity = new ConversationListEntity(convId, "inboxConversations", 6, messageSent);
                    // insertMode selects insertConversation with 1 as the third entity argument;
                    // otherwise updateConversation is called with 0. All other fields are
                    // identical in both calls.
                    if (insertMode) {
                        PepperApplication.databaseStatic.conversationDao().insertConversation(new ConversationEntity(convId, conversationCanReply, 1, infraction, read, firstMessageId, messageSync, messageSent, messageSender), conversationListEntity);
                    } else {
                        PepperApplication.databaseStatic.conversationDao().updateConversation(new ConversationEntity(convId, conversationCanReply, 0, infraction, read, firstMessageId, messageSync, messageSent, messageSender), conversationListEntity);
                    }
                }
                cursor.close();
            }
        }

        return 1;
    }

    @Override
    public final int handleHttpError(final HttpStatusCodeSyncableException exception, final int status, final Syncable$ErrorCode errorCode)
    {
        // Only 404 responses are special-cased. Every other status, and any 404 error code not
        // listed, goes to the base class.
        if (status == 404)
        {
            if (errorCode == Syncable$ErrorCode.ERROR_CODE_20001)
            {
                // In user-name mode the id is still negative until a non-empty response has been
                // parsed, so no local deletion happens then.
                if (conversationId > -1L)
                {
                    final PepperDatabase database = PepperApplication.databaseStatic;
                    // Hands the list, conversation and message DAOs to the cleanup DAO for this
                    // conversation id.
                    database.conversationCleanupDao().deleteConversationsWithMessages(database.conversationListDao(), database.conversationDao(), database.messageDao(), conversationId);
                }
                return 61478;
            }
            if (errorCode == Syncable$ErrorCode.ERROR_CODE_20002)
            {
                return 61534;
            }
            if (errorCode == Syncable$ErrorCode.ERROR_CODE_20005)
            {
                return 61535;
            }
            if (errorCode == Syncable$ErrorCode.ERROR_CODE_20015)
            {
                // 20015 returns its own value without touching local data.
                return 6;
            }
        }
        return super.handleHttpError(exception, status, errorCode);
    }
}
