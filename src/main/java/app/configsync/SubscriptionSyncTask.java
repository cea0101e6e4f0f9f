/*
 * Sends one subscription request picked by action. Action 0 sends DELETE for this device's keyword
 * subscription and records the keyword id in a SyncResult that is written locally. Any other value
 * posts the target as an email to the newsletter endpoint. Both branches build the URL and a
 * message=with_code format header in the client's shared buffer. handleHttpError maps chosen 400
 * error codes for the same action to fixed result codes.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import android.content.Context;

import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;
import com.pelnono.apps.android.app.PepperApplication;

import device.HardwareIds;
import reporting.ErrorReporter;
import oauth.signpost.http.HttpParameters;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.feed.json.SyncResult;
import app.persist.SyncResultStore;
import app.sync.SyncableTask;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.entity.SubscribedKeywordEntity;

public final class SubscriptionSyncTask extends SyncableTask {
    /**
     * Keyword hash for action 0; email address for every other action.
     */
    public final String target;
    /**
     * Chooses the branch in both performRequest and handleHttpError.
     */
    public final int action;

    public SubscriptionSyncTask(Context context, String target, int action) {
        super(context);
        this.action = action;
        this.target = target;
    }

    /**
     * Returns 1 on success, 2 when the hardware id cannot be read, and 6 when no stored keyword
     * matches the hash; a malformed URL throws ErrorSyncableException.
     */
    @Override
    public final int performRequest(PepperHttpClient requestBuilder) throws SyncableException {
        switch (this.action) {
            case 0:
                // Remove this device's subscription to the keyword
                String hardwareId;
                try {
                    // A lookup failure is reported and ends the task with 2, before the keyword
                    // table is read.
                    hardwareId = HardwareIds.from(this.context.getContentResolver());
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    return 2;
                }
                // This version keys a subscription by its keyword hash (target): its subscribed_keywords row holds the id.
                SubscribedKeywordEntity keywordEntity = PepperApplication.databaseStatic.subscribedKeywordDao().getByHash(this.target);
                // With no local keyword row there is no id to send, so the task ends with 6 and no
                // request.
                if (keywordEntity == null) {
                    return 6;
                }
                long keywordId = keywordEntity.getId();
                SyncResult syncResult = new SyncResult();
                StringBuilder urlBuilder = requestBuilder.buffer;
                try {
                    urlBuilder.setLength(0);
                    urlBuilder.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
                    urlBuilder.append("keyword-v2");
                    urlBuilder.append('/');
                    urlBuilder.append("subscriptions");
                    urlBuilder.append('?');
                    urlBuilder.append("hardware_id");
                    urlBuilder.append('=');
                    urlBuilder.append(hardwareId);
                    urlBuilder.append('&');
                    urlBuilder.append("platform");
                    urlBuilder.append('=');
                    urlBuilder.append("android");
                    urlBuilder.append('&');
                    urlBuilder.append("keyword_id");
                    urlBuilder.append('=');
                    // With keyword id 15 the query is hardware_id=<device
                    // id>&platform=android&keyword_id=15 under keyword-v2/subscriptions.
                    urlBuilder.append(keywordId);
                    String subscriptionUrl = urlBuilder.toString();
                    // The URL is made before the buffer is cleared and refilled with the header
                    // value.
                    URL url = new URL(subscriptionUrl);
                    urlBuilder.setLength(0);
                    if (urlBuilder.length() > 0) {
                        urlBuilder.append(",");
                    }
                    StringBuilder formatValue = urlBuilder.append("message").append("=").append("with_code");
                    HttpHeader param = new HttpHeader("Pepper-JSON-Format", formatValue.toString());
                    requestBuilder.execute("DELETE", url, null, null, null, new HttpHeader[]{param}, null);
                    // The id is recorded only after execute returns, so a DELETE that throws
                    // writes nothing locally.
                    if (syncResult.keywordIds == null) {
                        syncResult.keywordIds = new ArrayList();
                    }
                    syncResult.keywordIds.add(keywordId);
                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, syncResult);
                    return 1;
                } catch (MalformedURLException e) {
                    // The exception carries the hardware id and keyword id that were placed in the
                    // URL.
                    ErrorSyncableException exception = new ErrorSyncableException(e);
                    exception.hardwareId = hardwareId;
                    exception.keywordId = keywordId;
                    throw exception;
                }
            default:
                // Newsletter subscription
                String newsletterEmail = this.target;
                StringBuilder newsletterUrlBuilder = requestBuilder.buffer;
                try {
                    newsletterUrlBuilder.setLength(0);
                    newsletterUrlBuilder.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/"));
                    newsletterUrlBuilder.append("user");
                    newsletterUrlBuilder.append('/');
                    newsletterUrlBuilder.append("newsletter");
                    HttpParameters formBody = new HttpParameters();
                    // The email goes as a form parameter in the POST body, not in the URL.
                    formBody.put("email", newsletterEmail, false);
                    URL url = new URL(newsletterUrlBuilder.toString());
                    newsletterUrlBuilder.setLength(0);
                    if (newsletterUrlBuilder.length() > 0) {
                        newsletterUrlBuilder.append(",");
                    }
                    StringBuilder formatValue = newsletterUrlBuilder.append("message").append("=").append("with_code");
                    HttpHeader param = new HttpHeader("Pepper-JSON-Format", formatValue.toString());
                    // No reader is given, so nothing from the response is stored, and 1 is
                    // returned once the POST completes.
                    requestBuilder.sendPost(url, null, formBody, new HttpHeader[]{param});
                    return 1;
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }
        }
    }

    /**
     * Only status 400 is mapped; other statuses, and a 400 with an unlisted code, go to
     * SyncableTask.
     */
    @Override
    public final int handleHttpError(HttpStatusCodeSyncableException exception, int statusCode, Syncable$ErrorCode errorCode) {
        switch (this.action) {
            case 0:
                if (statusCode == 400) {
                    // Action 0: ERROR_CODE_3 gives 61486, ERROR_CODE_20002 gives 61501, and
                    // ERROR_CODE_20007 gives 61460.
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_3) {
                        return 61486;
                    }
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20002) {
                        return 61501;
                    }
                    if (errorCode == Syncable$ErrorCode.ERROR_CODE_20007) {
                        return 61460;
                    }
                }
                return super.handleHttpError(exception, statusCode, errorCode);
            default:
                // Newsletter subscription
                if (statusCode == 400 && errorCode == Syncable$ErrorCode.ERROR_CODE_20001) {
                    return 61500;
                }
                return super.handleHttpError(exception, statusCode, errorCode);
        }
    }
}
