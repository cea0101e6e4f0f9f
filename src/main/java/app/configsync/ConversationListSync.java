/*
 * Loads one page of up to 25 conversations for an authenticated user, optionally bounded by after
 * and not_after times, and stores the parsed rows through SyncResultStore. A
 * ConversationListJsonReader fills a SyncResult from the body. An UnseenCountersHeaderReader
 * supplies request headers and is also passed as the listener to sendGetWithListener. The result
 * is written to the database even when no conversations came back; the method then returns 2
 * instead of 1. A 400 reply with ERROR_CODE_20005 is mapped to a dedicated return value.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import android.content.Context;

import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;
import com.pelnono.apps.android.app.PepperApplication;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import account.cleanup.UserProfileUseCase;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.persist.SyncResultStore;
import app.feed.json.ConversationListJsonReader;
import app.feed.json.SyncResult;
import app.api.json.CountingJsonReader;
import app.headers.UnseenCountersHeaderReader;
import app.jsonformat.JsonFormatBuilder;
import app.merge.OnboardingFlowUseCase;
import app.sync.SyncableTask;

public final class ConversationListSync extends SyncableTask {
    /**
     * Lower and upper bounds in milliseconds; a value of 0 or less leaves the parameter out of the
     * URL.
     */
    public final long after;
    public final UserProfileUseCase callback;
    public final String conversationId;
    public final long notAfter;
    /**
     * Handed to the JSON reader unchanged, along with conversationId and callback.
     */
    public final ArrayList ids;

    public ConversationListSync(Context context, String conversationId, long after, long notAfter, ArrayList ids, UserProfileUseCase UserProfileUseCase, OnboardingFlowUseCase OnboardingFlowUseCase) {
        super(context);
        this.conversationId = conversationId;
        this.after = after;
        this.notAfter = notAfter;
        this.ids = ids;
        this.callback = UserProfileUseCase;
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        SyncResult SyncResult = new SyncResult();
        ArrayList ids = this.ids;
        Context context = this.context;
        UserProfileUseCase UserProfileUseCase = this.callback;
        String str = this.conversationId;
        CountingJsonReader conversationListJsonReader = new ConversationListJsonReader(context, SyncResult, null, UserProfileUseCase, str, 0, ids);
        UnseenCountersHeaderReader unseenCountersHeaderReader = new UnseenCountersHeaderReader(this.context, 0);
        if (!client.hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        StringBuilder urlBuilder = client.buffer;
        urlBuilder.setLength(0);
        urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
        urlBuilder.append("conversation");
        urlBuilder.append('?');
        urlBuilder.append("limit");
        urlBuilder.append('=');
        urlBuilder.append(25);
        urlBuilder.append('&');
        urlBuilder.append("mark_as_seen");
        urlBuilder.append('=');
        urlBuilder.append("false");
        long after = this.after;
        if (after > 0L) {
            urlBuilder.append('&');
            urlBuilder.append("after");
            urlBuilder.append('=');
            // Milliseconds are truncated to whole seconds; for example, after=12345 appends
            // after=12.
            urlBuilder.append(after / 1000L);
        }
        long notAfter = this.notAfter;
        if (notAfter > 0L) {
            urlBuilder.append('&');
            urlBuilder.append("not_after");
            urlBuilder.append('=');
            urlBuilder.append(notAfter / 1000L);
        }
        String url = urlBuilder.toString();
        HttpHeader optionalHeader = unseenCountersHeaderReader.getHardwareIdHeader();
        // The array is sized 3 only when a hardware id header exists, so index 2 is filled only in
        // that case and no null slot is sent.
        HttpHeader[] httpHeaderArr = new HttpHeader[optionalHeader != null ? 3 : 2];
        httpHeaderArr[0] = unseenCountersHeaderReader.getIncludeCountersHeader();
        // The format builder writes into the same buffer after the URL string was taken. It adds
        // user=full and badge=user plus the message-code and formatted-text options.
        JsonFormatBuilder format = new JsonFormatBuilder(urlBuilder);
        format.appendParam("user", "full");
        format.appendParam("badge", "user");
        format.appendMessageWithCode();
        format.appendFormattedTextHtml();
        httpHeaderArr[1] = format.createJsonFormat();
        if (optionalHeader != null) {
            httpHeaderArr[2] = optionalHeader;
        }

        try {
            client.sendGetWithListener(new URL(url), conversationListJsonReader, httpHeaderArr, unseenCountersHeaderReader);
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }

        int dataCount = conversationListJsonReader.getDataCount2();
        if (dataCount == 0) {
            SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, SyncResult);
            return 2;
        }
        // A first page (no after bound) that filled the 25 limit adds conversationId to tagNames,
        // creating the list on first use. Later pages and short pages add nothing.
        if (after == 0L && dataCount == 25) {
            if (SyncResult.tagNames == null) {
                SyncResult.tagNames = new ArrayList<>();
            }
            SyncResult.tagNames.add(this.conversationId);
        }
        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, SyncResult);

        return 1;
    }

    @Override
    public final int handleHttpError(HttpStatusCodeSyncableException exception, int httpErrorCode, Syncable$ErrorCode apiErrorCode) {
        // Any other status or code is left to the base class.
        if (httpErrorCode == HttpURLConnection.HTTP_BAD_REQUEST && apiErrorCode == Syncable$ErrorCode.ERROR_CODE_20005) {
            return 61535;
        }
        return super.handleHttpError(exception, httpErrorCode, apiErrorCode);
    }
}
