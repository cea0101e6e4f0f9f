/*
 * Claims a competition entry for a campaign by POSTing campaign_id and campaign_url as form
 * parameters, with a header asking for the message-with-code JSON format. Whatever the
 * BririNiaJsonReader parsed is then copied into the caller's Bundle. handleHttpError maps every
 * 403 and two 404 error codes to fixed return values and leaves all other statuses to the
 * superclass. The caller supplies resultBundle and reads it after performRequest returns 1.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import app.feed.json.BririNiaJsonReader;
import app.sync.SyncableTask;
import oauth.signpost.http.HttpParameters;
import app.api.HttpHeader;
import app.api.PepperHttpClient;

import android.content.Context;
import android.os.Bundle;

import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;

import java.net.MalformedURLException;
import java.net.URL;

public final class CompetitionClaimTask extends SyncableTask
{
    public final String campaignId;
    public final String campaignUrl;
    public final Bundle resultBundle;

    public CompetitionClaimTask(final Context context, final String campaignId, final String campaignUrl, final Bundle resultBundle)
    {
        super(context);
        this.campaignId = campaignId;
        this.campaignUrl = campaignUrl;
        this.resultBundle = resultBundle;
    }

    @Override
    public final int performRequest(final PepperHttpClient httpClient) throws SyncableException
    {
        final BririNiaJsonReader jsonReader = new BririNiaJsonReader();

        final String url;

        if (!httpClient.hasCredentials())
        {
            throw new AuthTokenRequiredSyncableException();
        }

        final StringBuilder urlStringBuilder = httpClient.buffer;
        urlStringBuilder.setLength(0);
        urlStringBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/"));
        urlStringBuilder.append("competition");
        urlStringBuilder.append('/');
        urlStringBuilder.append("claim-from-campaign");

        final HttpParameters formBody = new HttpParameters();
        // Both values come straight from the constructor, with no checks.
        formBody.put("campaign_id", campaignId, false);
        formBody.put("campaign_url", campaignUrl, false);

        // The URL is copied out before the buffer is cleared and reused for the format header
        // value.
        url = urlStringBuilder.toString();

        urlStringBuilder.setLength(0);
        urlStringBuilder.setLength(0);
        if (urlStringBuilder.length() > 0)
        {
            urlStringBuilder.append(",");
        }
        // Leaves message=with_code in the cleared buffer as the header value.
        final StringBuilder formatBuilder = urlStringBuilder.append("message").append("=").append("with_code");

        HttpHeader[] headers;
        headers = new HttpHeader[1];
        headers[0] = new HttpHeader("Pepper-JSON-Format", formatBuilder.toString());

        try
        {
            httpClient.sendPost(new URL(url), jsonReader, formBody, headers);
        }
        catch (final MalformedURLException exception)
        {
            throw new ErrorSyncableException(exception);
        }

        // Runs after sendPost returns and fills resultBundle, which the caller owns.
        jsonReader.writeToBundle(resultBundle);

        return 1;
    }

    @Override
    public final int handleHttpError(final HttpStatusCodeSyncableException exception, final int status, final Syncable$ErrorCode errorCode)
    {
        switch (status)
        {
            case 403:
                // Every 403 maps to this value, whatever the error code.
                return 0xf000;
            case 404:
                // This switches on the enum ordinal, so reordering Syncable$ErrorCode changes
                // which codes return 0 and 2.
                switch (errorCode.ordinal())
                {
                    case 4:
                        return 0;
                    case 5:
                        return 2;
                    default:
                        return 0xf000;
                }
            default:
                // Any status other than 403 and 404 falls back to the base handling.
                return super.handleHttpError(exception, status, errorCode);
        }
    }
}
