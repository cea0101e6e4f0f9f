/*
 * Fetches a partial activity sync for a reference time and an optional time window, parses the
 * response into a fresh SyncResult through a ConversationListReader, and writes that result to the
 * database only when at least one item was read. The constructor only stores the window, the
 * activity id list and the fullSync flag. performRequest does all the work, building the URL in
 * the HTTP client's shared buffer. It returns 2 when the response held no items and 1 after
 * storing.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import app.feed.json.ConversationListReader;
import app.feed.json.SyncResult;
import app.sync.SyncableTask;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.api.json.CountingJsonReader;
import app.logging.LogCategory;
import app.persist.SyncResultStore;
import app.threaddetail2.Logger;

import android.content.Context;

import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public final class ActivityPartialSyncTask extends SyncableTask
{
    public final StringBuilder urlBuilder;
    public final long afterTime;
    public final long notAfterTime;
    public final long referenceTime;
    public final ArrayList activityIds;
    public final boolean fullSync;

    public ActivityPartialSyncTask(final Context context, final StringBuilder builder, final long afterTime, final long notAfterTime, final long referenceTime, final ArrayList activityIds, final boolean fullSync)
    {
        super(context);
        this.urlBuilder = builder;
        this.afterTime = afterTime;
        this.notAfterTime = notAfterTime;
        this.referenceTime = referenceTime;
        this.activityIds = activityIds;
        this.fullSync = fullSync;
    }

    @Override
    public final int performRequest(final PepperHttpClient httpClient) throws SyncableException
    {
        final SyncResult result = new SyncResult();

        final StringBuilder builder = urlBuilder;

        if (builder == null)
        {
            Logger.log(LogCategory.JSON_PARSER, "PepperActivityPartialSyncJsonReader", "stringBuilder() was not called before build().");
        }

        // The reader is created before the credential check and is the only thing that fills
        // result; activityIds and fullSync go to it unchanged.
        final CountingJsonReader jsonReader = new ConversationListReader(context, result, activityIds, fullSync);
        final String url;

        // Without credentials no request is sent, and the caller receives
        // AuthTokenRequiredSyncableException.
        if (!httpClient.hasCredentials())
        {
            throw new AuthTokenRequiredSyncableException();
        }

        final StringBuilder urlStringBuilder = httpClient.buffer;
        // httpClient.buffer is shared, so it is cleared before the path is appended. The default
        // header below is built from the same buffer, so the URL string has to be copied out
        // before that.
        urlStringBuilder.setLength(0);
        urlStringBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/"));
        urlStringBuilder.append("activity-v2");
        urlStringBuilder.append('/');
        urlStringBuilder.append("partial-sync");
        urlStringBuilder.append('?');
        urlStringBuilder.append("reference_date");
        urlStringBuilder.append('=');
        // Times are held in milliseconds and sent in whole seconds, e.g. 1700000500 ms is sent as
        // 1700000.
        urlStringBuilder.append(this.referenceTime / 1000L);

        if (this.afterTime > 0L)
        {
            urlStringBuilder.append('&');
            urlStringBuilder.append("after");
            urlStringBuilder.append('=');
            // Adding one second before dividing sends the whole second after the one that holds
            // afterTime: 5500 ms gives 6500 / 1000 = 6.
            urlStringBuilder.append((this.afterTime + 1000L) / 1000L);
        }

        if (this.notAfterTime > 0L)
        {
            urlStringBuilder.append('&');
            urlStringBuilder.append("not_after");
            urlStringBuilder.append('=');
            // Subtracting one second sends the whole second before: 5000 ms gives 4000 / 1000 = 4.
            // Values from 1 to 999 ms truncate toward zero and give 0.
            urlStringBuilder.append((this.notAfterTime - 1000L) / 1000L);
        }


        url = urlStringBuilder.toString();


        final HttpHeader[] headers = new HttpHeader[1];
        // This receives the same buffer that held the URL, so it runs only after url was taken.
        headers[0] = PepperHttpClient.buildDefaultRequestParams(httpClient.buffer);
        final CountingJsonReader reader = jsonReader;

        try
        {
            httpClient.sendGet(new URL(url), reader, headers);
        }
        catch (final MalformedURLException exception)
        {
            throw new ErrorSyncableException(exception);
        }

        // The count reflects what the reader parsed during sendGet. Zero means nothing is
        // persisted and the caller gets 2.
        final int count = jsonReader.getDataCount2();

        if (count == 0)
        {
            return 2;
        }

        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);

        return 1;
    }
}
