package app.configsync

import android.content.Context
import app.api.ApiEndpoints
import app.api.HttpHeader
import app.api.PepperHttpClient
import app.sync.SyncableTask
import com.pelnono.apps.android.api.exception.ErrorSyncableException
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException
import com.pelnono.apps.android.api.sync.base.`Syncable$ErrorCode`
import oauth.signpost.http.HttpParameters
import java.net.MalformedURLException
import java.net.URL

/**
 * Subscribes [emailAddress] to the newsletter (the About screen's newsletter form, through
 * SendEmailVerificationTask). [action] is SubscriptionSyncTask's numbering, 1 = newsletter, the one
 * kind called; that class (another version's sync base) sends the same POST.
 */
class EmailVerificationSource(context: Context, private val emailAddress: String?, private val action: Int) : SyncableTask(context) {

    override fun performRequest(client: PepperHttpClient): Int {
        val url = ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/") + "user/newsletter"
        val params = HttpParameters()
        // The email is sent as a form field in the body rather than in the URL.
        params.put("email", emailAddress, false)
        try {
            client.sendPost(URL(url), null, params, arrayOf(HttpHeader("Pepper-JSON-Format", "message=with_code")))
        } catch (e: MalformedURLException) {
            throw ErrorSyncableException(e)
        }
        return 1
    }

    override fun handleHttpError(exception: HttpStatusCodeSyncableException, httpStatusCode: Int, errorCode: `Syncable$ErrorCode`): Int {
        // An address the server refuses (400, error 20001) has its own code, as SubscriptionSyncTask maps it.
        if (httpStatusCode == 400 && errorCode == `Syncable$ErrorCode`.ERROR_CODE_20001) {
            return 61500
        }
        return super.handleHttpError(exception, httpStatusCode, errorCode)
    }
}
