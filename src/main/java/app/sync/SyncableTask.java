/*
 * Runs a network request supplied by a subclass and turns every outcome into a single int result
 * code. count lazily creates the HTTP client from the context, calls performRequest, and maps each
 * caught exception type to a code. HTTP status failures go through handleHttpError, which can
 * start the logout screen. Field-level validation errors are mapped to per-field codes instead.
 * The errorFields, statusCode and errorMessage fields record details of the last failure for
 * callers to read after count returns.
 */
package app.sync;

import app.api.PepperHttpClient;
import app.threaddetail2.Logger;
import app.logging.LogCategory;
import reporting.ErrorReporter;
import com.pelnono.presentation.logout.LogoutActivity;
import model.Source;

import com.pelnono.apps.android.api.exception.AfterOkSyncableException;
import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.exception.SyncableException;
import com.pelnono.apps.android.api.exception.ValidationException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;

import android.content.Context;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public abstract class SyncableTask extends Source {
    public final Context context;
    /**
     * Warning list kept only for the thread_location_selected field or an unrecognised field.
     */
    public ArrayList errorFields;
    public PepperHttpClient apiClient;
    /**
     * Set only when handleHttpError meets an otherwise unhandled status code.
     */
    public String errorMessage;
    public int statusCode;

    public SyncableTask(Context context) {
        this.context = context;
    }

    /**
     * A client set before the call is reused; otherwise one is built from the context. The field
     * is cleared after every call, whatever the outcome, so the next call builds a fresh client
     * unless one is assigned in between.
     */
    @Override
    public final int count() {
        int retVal;
        if (this.apiClient == null) {
            this.apiClient = PepperHttpClient.createFromContext(this.context);
        }
        PepperHttpClient pepperHttpClient = this.apiClient;
        try {
            retVal = performRequest(pepperHttpClient);
        } catch (AuthTokenRequiredSyncableException e) {
            retVal = 5;
        } catch (AfterOkSyncableException e) {
            ErrorReporter.report(e);
            Logger.log(LogCategory.LEGACY_JAVA, "Syncable", "sync() "+e.getMessage());
            retVal = 4;
        } catch (HttpStatusCodeSyncableException e) {
            Syncable$ErrorCode errorCode = e.errorCode;
            ArrayList warnings = e.warnings;
            // Per-field mapping is used only when there are warnings and the details list has
            // exactly as many entries; otherwise the status code decides.
            if (warnings != null && !warnings.isEmpty()) {
                ArrayList details = e.details;
                if (details != null && details.size() == e.warnings.size()) {
                    ArrayList details2 = e.details;
                    // The first detail entry names the field that failed validation.
                    String field = details2 != null && details2.size() > 0 ? (String) e.details.get(0) : null;
                    Logger.debug(LogCategory.LEGACY_JAVA, "Syncable", "field = "+field,null);
                    // Each known field name maps to a fixed code; for example "email" gives 40966
                    // and "password" gives 40980.
                    switch (field) {
                        case "avatar": retVal = 40961; break;
                        case "description": retVal = 40964; break;
                        case "morph_to": retVal = 40978; break;
                        case "percentage_off": retVal = 40981; break;
                        case "next_best_price": retVal = 40979; break;
                        case "shipping_costs": retVal = 40988; break;
                        case "days": retVal = 40963; break;
                        case "starts": retVal = 40989; break;
                        case "ends": retVal = 40968; break;
                        case "filter_type": retVal = 40969; break;
                        case "description_images[]": retVal = 40965; break;
                        case "images[]": retVal = 40972; break;
                        case "event_id": retVal = 40967; break;
                        case "section": retVal = 40987; break;
                        case "content": retVal = 40962; break;
                        case "uri": retVal = 40993; break;
                        case "price_off": retVal = 40983; break;
                        case "merchant_id": retVal = 40977; break;
                        case "temperature": retVal = 40990; break;
                        case "email": retVal = 40966; break;
                        case "username": retVal = 40994; break;
                        case "limit": retVal = 40974; break;
                        // Besides its code, this field also keeps the warnings in errorFields.
                        case "thread_location_selected": this.errorFields = e.warnings; retVal = 40976; break;
                        case "password": retVal = 40980; break;
                        case "list": retVal = 40975; break;
                        case "price": retVal = 40982; break;
                        case "query": retVal = 40984; break;
                        case "token": retVal = 40960; break;
                        case "image_url": retVal = 40973; break;
                        case "image": retVal = 40971; break;
                        case "return_url": retVal = 40986; break;
                        case "code": retVal = 40995; break;
                        case "title": retVal = 40991; break;
                        case "group_id": retVal = 40970; break;
                        case "type_id": retVal = 40992; break;
                        case "reason": retVal = 40985; break;
                        // An unknown field is reported as a ValidationException with its first
                        // warning, keeps the warnings and yields 15.
                        default:
                            ArrayList warnings2 = e.warnings;
                            String str3 = warnings2 != null ? (String) warnings2.get(0) : null;
                            ErrorReporter.report(new ValidationException(field, str3));
                            this.errorFields = warnings2;
                            retVal = 15;
                            break;
                    }
                } else {
                    retVal = handleHttpError(e, e.statusCode, errorCode);
                }
            } else {
                retVal = handleHttpError(e, e.statusCode, errorCode);
            }
        } catch (SyncableException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof UnknownHostException) {
                retVal = 14;
            } else if (cause instanceof SocketTimeoutException) {
                retVal = 13;
            } else {
                ErrorReporter.report(ex);
                retVal = 0;
            }
        }
        this.apiClient = null;
        return retVal;
    }

    /**
     * Performs the subclass's request; its return value becomes count's result when no exception
     * is thrown.
     */
    public abstract int performRequest(PepperHttpClient pepperHttpClient) throws SyncableException;

    /**
     * Records the status, then picks a code. Error-code checks run before the message checks, so a
     * 401 with ERROR_CODE_20042 returns 61532 even if its message reads as an invalid token.
     */
    public int handleHttpError(HttpStatusCodeSyncableException e, int httpStatusCode, Syncable$ErrorCode errorCode) {
        this.statusCode = httpStatusCode;
        // Four error codes start the logout screen with the server message and return distinct
        // codes; ERROR_CODE_4010 returns 7 without logging out.
        if (httpStatusCode == 401) {
            if (errorCode == Syncable$ErrorCode.ERROR_CODE_20042) {
                LogoutActivity.start(this.context, e.errorMessage);
                return 61532;
            } else if (errorCode == Syncable$ErrorCode.ERROR_CODE_20035) {
                LogoutActivity.start(this.context, e.errorMessage);
                return 61538;
            } else if (errorCode == Syncable$ErrorCode.ERROR_CODE_20018) {
                LogoutActivity.start(this.context, e.errorMessage);
                return 61519;
            } else if (errorCode == Syncable$ErrorCode.ERROR_CODE_20043) {
                LogoutActivity.start(this.context, e.errorMessage);
                return 61520;
            } else if (errorCode == Syncable$ErrorCode.ERROR_CODE_4010) {
                return 7;
            } else if ("You have provided an invalid token.".equals(e.errorMessage)) {
                LogoutActivity.start(this.context, e.errorMessage);
                return 10;
            } else if ("Your oauth signature is invalid.".equals(e.errorMessage)) {
                return 6;
            } else {
                return 11;
            }
        } else if (httpStatusCode == 500) {
            return 11;
        } else {
            // 501 and any status above 504 give 9, and 502 or 504 give 8; for example, 505 gives
            // 9.
            if (httpStatusCode == 501) {
                return 9;
            }
            if (httpStatusCode == 502 || httpStatusCode == 504) {
                return 8;
            }
            // A 503 gives 3 only with ERROR_CODE_5030, otherwise 12.
            if (httpStatusCode == 503) {
                return errorCode == Syncable$ErrorCode.ERROR_CODE_5030 ? 3 : 12;
            } else if (httpStatusCode > 504) {
                return 9;
            } else {
                Logger.error(LogCategory.LEGACY_JAVA, "Syncable",
                        "onReceiveErrorHttpStatusCode() unhandled error statusCode = " + httpStatusCode +
                                " errorCode = " + errorCode, e);
                ErrorReporter.report(e);
                this.errorMessage = e.errorMessage;
                return 0;
            }
        }
    }
}
