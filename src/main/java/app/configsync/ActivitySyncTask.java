/*
 * Requests a page of up to 25 activity entries, optionally bounded by after and not_after times,
 * and parses them into a SyncResult with an ActivityReader. The result is stored in every case
 * that does not throw, and it is flagged isReady when an unbounded request filled the whole page.
 * An UnseenCountersHeaderReader both supplies request headers and is passed as the response
 * listener. It returns 2 for an empty page and 1 otherwise.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import app.feed.json.ActivityReader;
import app.feed.json.SyncResult;
import app.sync.SyncableTask;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.api.json.CountingJsonReader;
import app.headers.UnseenCountersHeaderReader;
import app.merge.OnboardingFlowUseCase;
import app.persist.SyncResultStore;

import android.content.Context;

import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public final class ActivitySyncTask extends SyncableTask
{
    public final long afterTime;
    public final long notAfterTime;
    public final ArrayList ids;

    public ActivitySyncTask(final Context context, final long afterTime, final long notAfterTime, final ArrayList ids, final OnboardingFlowUseCase permissionNudgeUseCase)
    {
        super(context);
        this.afterTime = afterTime;
        this.notAfterTime = notAfterTime;
        this.ids = ids;
    }

    @Override
    public final int performRequest(final PepperHttpClient httpClient) throws SyncableException
    {
        final SyncResult result = new SyncResult();
        final CountingJsonReader jsonReader = new ActivityReader(context, result, this.ids);
        // The same object provides the counters and hardware id headers and is handed to
        // sendGetWithListener as its listener.
        final UnseenCountersHeaderReader headerReader = new UnseenCountersHeaderReader(context, 0);

        if (!httpClient.hasCredentials())
        {
            throw new AuthTokenRequiredSyncableException();
        }

        final StringBuilder urlStringBuilder = httpClient.buffer;

        urlStringBuilder.setLength(0);
        urlStringBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/"));
        urlStringBuilder.append("activity-v2");
        urlStringBuilder.append('?');
        urlStringBuilder.append("limit");
        urlStringBuilder.append('=');
        urlStringBuilder.append(25);

        if (this.afterTime > 0L)
        {
            urlStringBuilder.append('&');
            urlStringBuilder.append("after");
            urlStringBuilder.append('=');
            // Here the bounds are plain millisecond-to-second truncation with no one-second shift:
            // 5500 ms is sent as 5.
            urlStringBuilder.append(this.afterTime / 1000L);
        }


        if (this.notAfterTime > 0L)
        {
            urlStringBuilder.append('&');
            urlStringBuilder.append("not_after");
            urlStringBuilder.append('=');
            urlStringBuilder.append(this.notAfterTime / 1000L);
        }


        final String url = urlStringBuilder.toString();

        final HttpHeader hardwareIdHeader = headerReader.getHardwareIdHeader();

        // The hardware id header is optional. The array holds 3 slots only when that header
        // exists, so no null entry is passed to the client.
        final int headSize = hardwareIdHeader != null ? 3 : 2;
        final HttpHeader[] headers = new HttpHeader[headSize];
        final HttpHeader includeCountersHeader = headerReader.getIncludeCountersHeader();
        headers[0] = includeCountersHeader;
        // Built from the shared buffer, which is why the URL string was copied out beforehand.
        headers[1] = PepperHttpClient.buildDefaultRequestParams(httpClient.buffer);
        if (hardwareIdHeader != null) {
            headers[2] = hardwareIdHeader;
        }

        try
        {
            httpClient.sendGetWithListener(new URL(url), jsonReader, headers, headerReader);
        }
        catch (final MalformedURLException exception)
        {
            throw new ErrorSyncableException(exception);
        }

        final int count = jsonReader.getDataCount2();

        // An empty page still stores the result before returning 2.
        if (count == 0)
        {
            SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);
            return 2;
        }

        // With no lower bound and exactly 25 items, the requested limit, the result is marked
        // isReady. For example, 24 items, or any request with afterTime set, leaves the flag as it
        // was.
        if (afterTime == 0 && count == 25)
        {
            result.isReady = true;
        }

        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);

        return 1;
    }
}
