/*
 * Requests a partial sync of conversation threads relative to a reference date for an
 * authenticated user, then persists what the ThreadListJsonReader parsed into its SyncResult. The
 * URL carries the reference date and optional after and not_after bounds, each sent in whole
 * seconds, and the request carries a single Pepper-JSON-Format header. When no threads are parsed,
 * the method returns 2 and nothing is written to the database; otherwise it stores the result and
 * returns 1.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import android.content.Context;

import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import account.cleanup.UserProfileUseCase;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.persist.SyncResultStore;
import app.feed.json.SyncResult;
import app.feed.json.ThreadListJsonReader;
import app.api.json.CountingJsonReader;
import app.jsonformat.JsonFormatBuilder;
import app.logging.LogCategory;
import app.sync.SyncableTask;
import app.threaddetail2.Logger;

public final class ConversationPartialSync extends SyncableTask {
    public final long after;
    /**
     * A null builder is logged as a parser message at the start of performRequest, which then
     * continues normally.
     */
    public final StringBuilder builder;
    public final UserProfileUseCase callback;
    public final String conversationId;
    /**
     * Reference date in milliseconds, taken from the referenceDate constructor argument.
     */
    public final long rawId;
    /**
     * Passed to the thread reader together with conversationId, ids and callback.
     */
    public final boolean mode;
    public final long notAfter;
    public final ArrayList ids;

    public ConversationPartialSync(Context context, StringBuilder builder, String conversationId, long after, long notAfter, long referenceDate, ArrayList ids, boolean mode, UserProfileUseCase UserProfileUseCase) {
        super(context);
        this.builder = builder;
        this.conversationId = conversationId;
        this.after = after;
        this.notAfter = notAfter;
        this.rawId = referenceDate;
        this.ids = ids;
        this.mode = mode;
        this.callback = UserProfileUseCase;
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        SyncResult result = new SyncResult();
        if (this.builder == null) {
            Logger.log(LogCategory.JSON_PARSER, "ListConversationPartialSyncJsonReader",
                    "stringBuilder() was not called before build().");
        }
        boolean mode = this.mode;
        UserProfileUseCase UserProfileUseCase = this.callback;
        Context context = this.context;
        String conversationId = this.conversationId;
        ArrayList ids = this.ids;
        CountingJsonReader threadListJsonReader = new ThreadListJsonReader(context, result, conversationId, ids, mode, UserProfileUseCase);
        if (!client.hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        StringBuilder urlBuilder = client.buffer;
        urlBuilder.setLength(0);
        urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
        urlBuilder.append("conversation");
        urlBuilder.append('/');
        urlBuilder.append("partial-sync");
        urlBuilder.append('?');
        urlBuilder.append("mark_as_seen");
        urlBuilder.append('=');
        urlBuilder.append("false");
        urlBuilder.append('&');
        urlBuilder.append("reference_date");
        urlBuilder.append('=');
        // Sent in seconds; for example, 7500 ms becomes 7.
        urlBuilder.append(this.rawId / 1000L);
        long after = this.after;
        if (after > 0L) {
            urlBuilder.append('&');
            urlBuilder.append("after");
            urlBuilder.append('=');
            // Adding a second before truncating moves the lower bound past the second that holds
            // after. For example, both after=5000 and after=5400 send 6.
            urlBuilder.append((after + 1000L) / 1000L);
        }
        long notAfter = this.notAfter;
        if (notAfter > 0L) {
            urlBuilder.append('&');
            urlBuilder.append("not_after");
            urlBuilder.append('=');
            // Subtracting a second moves the upper bound below the second that holds notAfter; for
            // example, 5400 sends 4. Values under 1000 truncate toward zero and send 0.
            urlBuilder.append((notAfter - 1000L) / 1000L);
        }
        String url = urlBuilder.toString();
        JsonFormatBuilder format = new JsonFormatBuilder(urlBuilder);
        format.appendParam("user", "full");
        format.appendParam("badge", "user");
        format.appendMessageWithCode();
        format.appendFormattedTextHtml();
        HttpHeader[] httpHeaderArr = {format.createJsonFormat()};

        try {
            client.sendGet(new URL(url), threadListJsonReader, httpHeaderArr);
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }

        // Returns before the database write, so an empty response leaves stored data untouched.
        if (threadListJsonReader.getDataCount2() == 0) {
            return 2;
        }
        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);
        return 1;
    }
}
