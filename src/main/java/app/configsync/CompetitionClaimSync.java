/*
 * Claims a competition prize with a GET to competition/claim carrying the prize id, then copies
 * the parsed reply into the caller's Bundle. An AuthTokenRequiredSyncableException is thrown
 * before any URL is built when the client has no credentials. handleHttpError maps two 404 API
 * error codes to result values of its own.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import android.content.Context;
import android.os.Bundle;

import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.feed.json.BririNiaJsonReader;
import app.sync.SyncableTask;

public final class CompetitionClaimSync extends SyncableTask {
    /**
     * This field is final, so the Bundle passed to the constructor is the one the reader writes
     * into after a successful request.
     */
    public final Bundle extras;
    public final long prizeId;

    public CompetitionClaimSync(Context context, long prizeId, Bundle result) {
        super(context);
        this.prizeId = prizeId;
        this.extras = result;
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        BririNiaJsonReader bririNiaJsonReader = new BririNiaJsonReader();
        if (!client.hasCredentials()) {
            throw new AuthTokenRequiredSyncableException();
        }
        StringBuilder urlBuilder = client.buffer;
        urlBuilder.setLength(0);
        urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
        urlBuilder.append("competition");
        urlBuilder.append('/');
        urlBuilder.append("claim");
        urlBuilder.append('?');
        urlBuilder.append("prize_id");
        urlBuilder.append('=');
        // The prize id is appended as a decimal long; for example, 42 gives ...claim?prize_id=42.
        urlBuilder.append(this.prizeId);
        String url = urlBuilder.toString();
        urlBuilder.setLength(0);
        urlBuilder.setLength(0);
        if (urlBuilder.length() > 0) {
            urlBuilder.append(",");
        }
        StringBuilder format = urlBuilder.append("message").append("=").append("with_code");
        HttpHeader[] httpHeaderArr = {new HttpHeader("Pepper-JSON-Format", format.toString())};

        try {
            client.sendGet(new URL(url), bririNiaJsonReader, httpHeaderArr);
        } catch (MalformedURLException e) {
            throw new ErrorSyncableException(e);
        }

        // Reached only when sendGet returned without throwing.
        bririNiaJsonReader.writeToBundle(this.extras);
        return 1;
    }

    @Override
    public final int handleHttpError(HttpStatusCodeSyncableException exception, int httpErrorCode, Syncable$ErrorCode apiErrorCode) {
        // The mapping depends on ordinals 4 and 5 of Syncable$ErrorCode, returning 0 and 2
        // respectively, so reordering that enum changes which API codes get them. Any other status
        // or code falls through to the base class.
        if (httpErrorCode == HttpURLConnection.HTTP_NOT_FOUND) {
            int ordinal = apiErrorCode.ordinal();
            if (ordinal == 4) {
                return 0;
            }
            if (ordinal == 5) {
                return 2;
            }
        }
        return super.handleHttpError(exception, httpErrorCode, apiErrorCode);
    }
}
