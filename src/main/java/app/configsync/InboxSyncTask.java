/*
 * Runs one server request chosen by the action code and, for most actions, writes the parsed
 * outcome to the local database. performRequest switches on action. 0 sends DELETE for a
 * conversation, 1 fetches an event with stats, 2 fetches thread updates, 3 posts read-all for a
 * conversation's messages, 4 passes the device hardware id and targetId to markThreadRead, and any
 * other value posts mark_read for an activity. Each branch builds its URL in the client's shared
 * buffer and sends the request. Most branches then hand a SyncResult to SyncResultStore.
 * handleHttpError maps selected HTTP failures for the same action to fixed result codes.
 */
package app.configsync;

import app.api.ApiEndpoints;

import app.feed.json.ActivityReader;
import app.feed.json.ThreadUpdateReader;

import android.content.Context;

import com.pelnono.apps.android.api.exception.AfterOkSyncableException;
import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.exception.SyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;
import com.pelnono.apps.android.app.PepperApplication;

import device.HardwareIds;
import app.jsonformat.JsonFormatBuilder;
import app.headers.UnseenCountersHeaderReader;
import reporting.ErrorReporter;
import network.RequestInterceptor;
import app.merge.OnboardingFlowUseCase;
import app.api.json.CountingJsonReader;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.feed.json.EventJsonReader;
import app.feed.json.SyncResult;
import app.persist.SyncResultStore;
import app.sync.SyncableTask;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public final class InboxSyncTask extends SyncableTask {
    /**
     * Id placed in each URL built below and passed to markThreadRead for action 4; whether it is a
     * conversation, event, thread or activity id depends on action.
     */
    public final long targetId;
    /**
     * Selects the branch in both performRequest and handleHttpError; it is final, so the two
     * switches always see the same value.
     */
    public final int action;

    public InboxSyncTask(Context context, long targetId, int action) {
        super(context);
        this.action = action;
        this.targetId = targetId;
    }

    /**
     * Returns 1 after a request whose results were stored (or, for action 3, just sent). Returns 2
     * when a reader parsed no data and always after action 4. Returns 6 when the hardware id
     * cannot be read. A malformed URL becomes ErrorSyncableException.
     */
    @Override
    public final int performRequest(PepperHttpClient requestBuilder)
            throws AfterOkSyncableException, AuthTokenRequiredSyncableException, ErrorSyncableException, SyncableException {

        Context context = this.context;
        long targetId = this.targetId;

        switch (this.action) {
            case 0:
                // Delete the conversation
                StringBuilder urlBuilder = requestBuilder.buffer;
                // Credentials are checked before the buffer is touched, so a client without them
                // fails with AuthTokenRequiredSyncableException and sends nothing.
                if (!requestBuilder.hasCredentials()) {
                    throw new AuthTokenRequiredSyncableException();
                }
                try {
                    urlBuilder.setLength(0);
                    // With targetId 42 the URL becomes the ApiEndpoints.restApi base followed by
                    // conversation/42.
                    urlBuilder.append(ApiEndpoints.restApi("https://www.shopforum.example/rest_api/v2/"));
                    urlBuilder.append("conversation");
                    urlBuilder.append('/');
                    urlBuilder.append(String.valueOf(this.targetId));
                    // The URL is made from the buffer before it is cleared, because the same
                    // buffer is reused next for the header value.
                    URL url = new URL(urlBuilder.toString());
                    urlBuilder.setLength(0);
                    if (urlBuilder.length() > 0) {
                        urlBuilder.append(",");
                    }
                    // The header value is message=with_code; no reader is passed to execute, so no
                    // response data is parsed.
                    StringBuilder formatValue = urlBuilder.append("message").append("=").append("with_code");
                    requestBuilder.execute("DELETE", url, null, null, null,
                            new HttpHeader[]{new HttpHeader("Pepper-JSON-Format", formatValue.toString())}, null);

                    // The local write is built by hand rather than from a response: targetId goes
                    // into conversationIds and into a conversation update under inboxConversations
                    // with flag false.
                    SyncResult syncResult = new SyncResult();
                    ArrayList<Long> idsToDelete = new ArrayList<>();
                    idsToDelete.add(this.targetId);
                    // The list is created on first use, so a fresh SyncResult with a null list
                    // still accepts the id.
                    if (syncResult.conversationIds == null) {
                        syncResult.conversationIds = new ArrayList<>();
                    }
                    syncResult.conversationIds.add(this.targetId);
                    syncResult.addConversationUpdate("inboxConversations", idsToDelete, false);
                    // Written only after execute returns, so a DELETE that throws leaves local
                    // data untouched.
                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, syncResult);
                    return 1;
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }
            case 1:
                // Fetch the event with its stats
                SyncResult syncResult1 = new SyncResult();
                // EventJsonReader fills syncResult1 while the response is parsed; its count
                // decides below whether anything is stored.
                CountingJsonReader responseHandler = new EventJsonReader(context, syncResult1, true);
                try {
                    requestBuilder.buffer.setLength(0);
                    StringBuilder appendBuilder = requestBuilder.buffer;
                    appendBuilder.append(ApiEndpoints.restApi("https://www.shopforum.example/rest_api/v2/"));
                    appendBuilder.append("events");
                    appendBuilder.append('/');
                    // For targetId 7 this gives the base plus events/7?include_stats=true.
                    appendBuilder.append(targetId);
                    appendBuilder.append('?');
                    appendBuilder.append("include_stats");
                    appendBuilder.append('=');
                    appendBuilder.append("true");
                    // The URL text is copied out before JsonFormatBuilder is handed the same
                    // buffer to build the format header.
                    String eventsUrl = requestBuilder.buffer.toString();
                    URL url = new URL(eventsUrl);
                    JsonFormatBuilder urlParams1 = new JsonFormatBuilder(requestBuilder.buffer);
                    urlParams1.appendParam("event", "list");
                    urlParams1.appendMessageWithCode();
                    requestBuilder.sendGet(url, responseHandler, urlParams1.createFormats());
                    // Zero parsed items means nothing to store, so syncResult1 is dropped and 2 is
                    // returned instead of 1.
                    if (responseHandler.getDataCount2() == 0) {
                        return 2;
                    }
                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, syncResult1);
                    return 1;
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }
            case 2:
                // Fetch the thread updates
                SyncResult syncResult2 = new SyncResult();
                // ThreadUpdateReader also receives targetId, alongside the SyncResult it fills.
                CountingJsonReader responseHandler1 = new ThreadUpdateReader(context, syncResult2, targetId);
                requestBuilder.buffer.setLength(0);
                StringBuilder appendBuilder1 = requestBuilder.buffer;
                appendBuilder1.append(ApiEndpoints.restApi("https://www.shopforum.example/rest_api/v2/"));
                appendBuilder1.append("thread");
                appendBuilder1.append('/');
                appendBuilder1.append(targetId);
                appendBuilder1.append('/');
                // For targetId 7 the path is thread/7/updates, with no query string.
                appendBuilder1.append("updates");
                try {
                    URL url = new URL(requestBuilder.buffer.toString());
                    JsonFormatBuilder urlParams2 = new JsonFormatBuilder(requestBuilder.buffer);
                    urlParams2.appendParam("thread_update", "full");
                    urlParams2.appendFormattedTextHtml();
                    urlParams2.appendMessageWithCode();
                    requestBuilder.sendGet(url, responseHandler1, urlParams2.createFormats());
                    // Same rule as action 1: stored only when the reader counted at least one
                    // item.
                    if (responseHandler1.getDataCount2() == 0) {
                        return 2;
                    }
                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, syncResult2);
                    return 1;
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }
            case 3:
                // Mark all messages of the conversation as read
                UnseenCountersHeaderReader urlParamsInterceptor = new UnseenCountersHeaderReader(context, 0);
                try {
                    requestBuilder.buffer.setLength(0);
                    StringBuilder appendBuilder2 = requestBuilder.buffer;
                    appendBuilder2.append(ApiEndpoints.restApi("https://www.shopforum.example/rest_api/v2/"));
                    appendBuilder2.append("conversation");
                    appendBuilder2.append('/');
                    appendBuilder2.append(String.valueOf(targetId));
                    appendBuilder2.append('/');
                    appendBuilder2.append("messages");
                    appendBuilder2.append('/');
                    // For targetId 7 the path is conversation/7/messages/read-all.
                    appendBuilder2.append("read-all");
                    String readAllUrl = requestBuilder.buffer.toString();
                    HttpHeader urlParam = urlParamsInterceptor.getIncludeCountersHeader();
                    URL url = new URL(readAllUrl);
                    // POST with a null body; this branch writes nothing to the database, so 1 is
                    // returned as soon as the call completes.
                    requestBuilder.sendPostWithListener(url, null, new HttpHeader[]{urlParam}, urlParamsInterceptor);
                    return 1;
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }
            case 4:
                // Request bound to this device's hardware id
                String hardwareId;
                try {
                    // If the hardware id lookup throws, the error is reported and the task ends
                    // with 6 before any request.
                    hardwareId = HardwareIds.from(context.getContentResolver());
                } catch (Exception e) {
                    try {
                        ErrorReporter.report(e);
                    } catch (Exception reportError) {
                        // If reporting itself throws, that error is wrapped and thrown instead of
                        // returning 6.
                        throw new AfterOkSyncableException(reportError);
                    }
                    return 6;
                }
                try {
                    SyncResult syncResult3 = new SyncResult();
                    // A mode 0 reader is used when the client has credentials and mode 1
                    // otherwise, so unlike action 0 and the default branch this action runs
                    // without them.
                    requestBuilder.markThreadRead(requestBuilder.hasCredentials() ? new UnseenCountersHeaderReader(context, 0) : new UnseenCountersHeaderReader(context, 1), hardwareId, targetId);
                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, syncResult3);
                    // An empty result is written and 2 is returned even when the request succeeds;
                    // an HTTP error goes on to handleHttpError, and any other exception from the
                    // request or the write becomes AfterOkSyncableException.
                    return 2;
                } catch (Exception e) {
                    // HTTP status errors are rethrown unchanged so that handleHttpError can map
                    // them for action 4.
                    if (e instanceof HttpStatusCodeSyncableException) {
                        throw (HttpStatusCodeSyncableException) e;
                    }
                    throw new AfterOkSyncableException(e);
                }
            default:
                // Mark the activity as read
                SyncResult syncResult5 = new SyncResult();
                // ActivityReader fills syncResult5 from the activity the server returns for
                // return_activity=true; isUpdate is set before the request.
                ActivityReader responseHandler2 = new ActivityReader(context, syncResult5, null);
                responseHandler2.isUpdate = true;
                UnseenCountersHeaderReader activityInterceptor = new UnseenCountersHeaderReader(context, 0);
                // Checked after the readers are made but before the buffer is reset, so a missing
                // token sends nothing.
                if (!requestBuilder.hasCredentials()) {
                    throw new AuthTokenRequiredSyncableException();
                }
                StringBuilder appendBuilder3 = requestBuilder.buffer;
                appendBuilder3.setLength(0);
                appendBuilder3.append(ApiEndpoints.restApi("https://www.shopforum.example/rest_api/v2/"));
                appendBuilder3.append("activity-v2");
                appendBuilder3.append('/');
                appendBuilder3.append(targetId);
                appendBuilder3.append('/');
                appendBuilder3.append("mark_read");
                appendBuilder3.append('?');
                appendBuilder3.append("return_activity");
                appendBuilder3.append('=');
                // For targetId 9 this gives activity-v2/9/mark_read?return_activity=true.
                appendBuilder3.append("true");
                // Copied out before JsonFormatBuilder is handed the same buffer.
                String markReadUrl = requestBuilder.buffer.toString(); // url string
                HttpHeader extraHeader = activityInterceptor.getHardwareIdHeader();
                // Two headers always (counters, then JSON format); a third slot exists only when a
                // hardware id header is present, so the array holds no null entry.
                HttpHeader[] formats = new HttpHeader[extraHeader != null ? 3 : 2];
                formats[0] = activityInterceptor.getIncludeCountersHeader();
                JsonFormatBuilder urlParams3 = new JsonFormatBuilder(requestBuilder.buffer);
                urlParams3.appendParam("thread", "full");
                urlParams3.appendParam("group", "full");
                urlParams3.appendParam("type", "light");
                urlParams3.appendParam("event", "light");
                urlParams3.appendParam("user", "full");
                urlParams3.appendParam("badge", "user");
                urlParams3.appendParam("thread_update", "full");
                urlParams3.appendFormattedTextHtml();
                urlParams3.appendMessageWithCode();
                HttpHeader jsonFormat = urlParams3.createJsonFormat();
                formats[1] = jsonFormat;
                if (extraHeader != null) {
                    formats[2] = extraHeader;
                }
                try {
                    URL url = new URL(markReadUrl);
                    RequestInterceptor[] interceptors = {activityInterceptor};
                    // The counters reader supplies a header and is also the only interceptor on
                    // this POST.
                    requestBuilder.execute("POST", url, responseHandler2, null, null, formats, interceptors);
                    // As in actions 1 and 2, 2 is returned and nothing is written when the reader
                    // parsed no data.
                    if (responseHandler2.getDataCount2() == 0) {
                        return 2;
                    }
                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, syncResult5);
                    return 1;
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }
        }
    }

    /**
     * Maps HTTP failures per action to fixed result codes and passes anything unlisted to
     * SyncableTask; action 3 has no case and reaches the default branch.
     */
    @Override
    public int handleHttpError(HttpStatusCodeSyncableException exception, int statusCode, Syncable$ErrorCode errorCode) {
        switch (this.action) {
            case 0:
                // Action 0: 400 gives 61486 and 404 gives 61534.
                if (statusCode == 400) {
                    return 61486;
                }
                if (statusCode == 404) {
                    return 61534;
                }
                return super.handleHttpError(exception, statusCode, errorCode);
            case 1:
                if (statusCode == 404) {
                    // A 404 for action 1 removes local data for targetId through the cleanup DAO,
                    // which is given the event and destination DAOs, before 61463 is returned.
                    PepperApplication.databaseStatic.conversationCleanupDao().deleteEventData(
                        PepperApplication.databaseStatic.threadEventDao(),
                        PepperApplication.databaseStatic.destinationDao2(),
                        this.targetId
                    );
                    return 61463;
                }
                return super.handleHttpError(exception, statusCode, errorCode);
            case 2:
                return super.handleHttpError(exception, statusCode, errorCode);
            case 4:
                // Only 400 with ERROR_CODE_20007 is mapped; a 400 with any other code goes to the
                // superclass.
                if (statusCode == 400 && errorCode == Syncable$ErrorCode.ERROR_CODE_20007) {
                    return 61460;
                }
                return super.handleHttpError(exception, statusCode, errorCode);
            // Action 5 is the activity mark_read request sent by performRequest's default branch.
            case 5:
                if (statusCode != 400) {
                    return super.handleHttpError(exception, statusCode, errorCode);
                }
                if (errorCode == Syncable$ErrorCode.ERROR_CODE_20001) {
                    return 61449;
                }
                if (errorCode == Syncable$ErrorCode.ERROR_CODE_20002) {
                    // For ERROR_CODE_20002, the stored user-activity update for targetId is
                    // deleted before 61516 is returned.
                    PepperApplication.databaseStatic.userActivityDao().deleteUserActivityUpdateEntityByThreadId(this.targetId);
                    return 61516;
                }
                return super.handleHttpError(exception, statusCode, errorCode);
            default:
                return super.handleHttpError(exception, statusCode, errorCode);
        }
    }

    /**
     * Sets only action and targetId, in the same way as the three-argument constructor.
     */
    public InboxSyncTask(Context context, long targetId, OnboardingFlowUseCase onboardingFlowUseCase, int action) {
        super(context);
        this.action = action;
        this.targetId = targetId;
    }
}
