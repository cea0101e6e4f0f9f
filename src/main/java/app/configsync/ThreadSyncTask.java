/*
 * Runs one of two operations, chosen by the constructor that built the task. The single-argument
 * form sends a GET to the thread endpoint with no reader. The form taking an OnboardingFlowUseCase
 * marks all activity read through the client and then stores a SyncResult flagged isRefreshing.
 * handleHttpError applies a separate 400 error-code mapping for each mode. performRequest returns
 * 1 whenever it does not throw.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import app.feed.json.SyncResult;
import app.sync.SyncableTask;
import app.api.PepperHttpClient;
import app.headers.UnseenCountersHeaderReader;
import app.merge.OnboardingFlowUseCase;
import app.persist.SyncResultStore;

import android.content.Context;

import com.pelnono.apps.android.api.exception.AfterOkSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;
import com.pelnono.apps.android.app.PepperApplication;

import java.net.MalformedURLException;
import java.net.URL;

public final class ThreadSyncTask extends SyncableTask
{
    // 0 requests the thread endpoint, 1 marks all activity as read
    public final int mode;

    public ThreadSyncTask(final Context context)
    {
        super(context);
        this.mode = 0;
    }

    /**
     * The use case argument only selects mode 1 and is not stored.
     */
    public ThreadSyncTask(final Context context, final OnboardingFlowUseCase flowUseCase)
    {
        super(context);
        this.mode = 1;
    }


    @Override
    public final int performRequest(final PepperHttpClient httpClient) throws SyncableException
    {
        switch (mode)
        {
            case 0:
                final StringBuilder requestBuilder = httpClient.buffer;
                requestBuilder.setLength(0);
                // The shared buffer is cleared before the path is appended.
                requestBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/")).append("thread");

                try
                {
                    // The reader, body, header and interceptor arguments are all null, so no
                    // response body is parsed and nothing is stored.
                    httpClient.execute("GET", new URL(requestBuilder.toString()), null, null, null, null, null);
                }
                catch (final MalformedURLException exception)
                {
                    throw new ErrorSyncableException(exception);
                }
                break;
            // Reached for mode 1. mode is final and set only by the two constructors, so no other
            // value occurs.
            default:
                try
                {
                    final SyncResult result = new SyncResult();
                    // The local result is stored only if this call returns without throwing.
                    httpClient.markAllActivityRead(new UnseenCountersHeaderReader(context, 0));
                    result.isRefreshing = true;

                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);
                }
                catch (final Exception e)
                {
                    // Any failure in this block, including the database write, is wrapped as
                    // AfterOkSyncableException instead of ErrorSyncableException.
                    throw new AfterOkSyncableException(e);
                }
                break;
        }
        return 1;
    }

    @Override
    public final int handleHttpError(final HttpStatusCodeSyncableException exception, final int status, final Syncable$ErrorCode errorCode)
    {
        switch (mode)
        {
            case 0:
                // Mode 0 maps four error codes on a 400. Any other case breaks out to the base
                // handler.
                if (status == 400)
                {
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20014)
                    {
                        return 61502;
                    }
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20019)
                    {
                        return 61534;
                    }
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20020)
                    {
                        return 61520;
                    }
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20021)
                    {
                        return 61519;
                    }
                }
                break;
            default:
                // Mode 1 maps two other codes on a 400, so the same enum value can yield different
                // results per task. For example, 20001 here returns 61449, while
                // ConversationMessagesTask handles it only on a 404.
                if (status == 400)
                {
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20001)
                    {
                        return 61449;
                    }
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20002)
                    {
                        return 61516;
                    }
                }
                break;
        }
        return super.handleHttpError(exception, status, errorCode);
    }
}
