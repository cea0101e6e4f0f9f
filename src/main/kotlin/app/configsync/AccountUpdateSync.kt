package app.configsync

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.api.ApiEndpoints
import app.api.PepperHttpClient
import app.feed.json.SyncResult
import app.home.AppInstanceInfoCache
import app.feed.json.UserReader
import app.jsonformat.JsonFormatBuilder
import app.persist.SyncResultStore
import app.sync.SyncableTask
import appbase.BaseApplication
import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException
import com.pelnono.apps.android.api.exception.ErrorSyncableException
import com.pelnono.apps.android.app.PepperApplication
import oauth.signpost.http.HttpParameters
import java.io.File
import java.net.MalformedURLException
import java.net.URL

/**
 * The account change AccountUpdateLoader runs, one POST user/update: [action] 41105 (EditAccountInfoFragment's
 * password screen) sends current_password, new_password and new_password_confirmation, 41106 (its e-mail screen) the
 * new email, 41107 (EditUserProfileFragment) the description with the avatar through the client's updateProfile: the
 * file at [imagePath], else the picked [imageUri] copied into a cache file first (as ImageUploadSource). The user the
 * server answers is stored as the user readers store it (UserReader also refreshes the signed-in user, which the session
 * cache then reads again).
 */
class AccountUpdateSync(
    context: Context,
    private val action: Int,
    private val currentPassword: String?,
    private val newPassword: String?,
    private val newPasswordConfirmation: String?,
    private val emailAddress: String?,
    private val description: String?,
    private val imagePath: String?,
    private val imageUri: Uri?,
) : SyncableTask(context) {

    override fun performRequest(pepperHttpClient: PepperHttpClient): Int {
        val result = SyncResult()
        val reader = UserReader(context, result)
        when (action) {
            41107 -> when {
                !TextUtils.isEmpty(imagePath) -> pepperHttpClient.updateProfile(reader, description, File(imagePath!!))
                imageUri != null -> sendCachedCopy(context, imageUri, "avatar") { pepperHttpClient.updateProfile(reader, description, it) }
                else -> pepperHttpClient.updateProfile(reader, description, null)
            }
            41105, 41106 -> {
                if (!pepperHttpClient.hasCredentials()) throw AuthTokenRequiredSyncableException()
                val params = HttpParameters()
                if (action == 41105) {
                    params.put("current_password", currentPassword, false)
                    params.put("new_password", newPassword, false)
                    params.put("new_password_confirmation", newPasswordConfirmation, false)
                } else {
                    params.put("email", emailAddress, false)
                }
                val sb = pepperHttpClient.buffer
                sb.setLength(0)
                sb.append(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")).append("user").append('/').append("update")
                val url = try {
                    URL(sb.toString())
                } catch (e: MalformedURLException) {
                    throw ErrorSyncableException(e)
                }
                val format = JsonFormatBuilder(sb)
                format.appendParam("badge", "user")
                format.appendMessageWithCode()
                pepperHttpClient.sendPost(url, reader, params, format.createFormats())
            }
            else -> throw IllegalArgumentException("Unknown account update action: $action")
        }
        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result)
        // The screen reads the signed-in user UserReader refreshed (EditUserProfileFragment's saved description) once this ends.
        ((context.applicationContext as BaseApplication).appComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache).reload()
        return 1
    }
}
