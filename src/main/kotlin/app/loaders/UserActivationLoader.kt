package app.loaders

import android.content.Context
import android.os.Bundle
import app.compose.widgets.ComposeSupport
import app.network.api.AuthUserRemoteStoreImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import kotlinx.coroutines.runBlocking
import loading.BundleLoader
import retrofit2.Response

/**
 * Activates the account of the emailed hash ("arg:hash_code"; POST user/activate/{hashCode}) and hands back
 * "arg:status" (1 on success, else the failure's status code) with the activated user's "arg:username",
 * "arg:image_path" and "arg:user_type_icon_url", which AccountActivationFragment shows.
 */
class UserActivationLoader(context: Context?, args: Bundle?, private val store: AuthUserRemoteStoreImpl) :
    BundleLoader(context, args) {

    private var hashCode: String? = null

    override fun readArguments(bundle: Bundle) {
        hashCode = bundle.getString("arg:hash_code")
    }

    override fun loadBundle(): Any {
        val task = runBlocking {
            store.executeRequest(
                "AuthUserRemoteStoreImpl",
                store.api.activateUser(hashCode),
                { data: Any?, _: Any? -> (data as UserFullPrivateApiRepresentation).isValid },
                { response: Response<*> -> (response.body() as ApiSuccessRepresentation<*, *>).data },
                { _: Response<*> -> null },
                { user: Any?, _: Any? -> user },
                store::toPostUserActivateSpecificError,
            )
        } as AbstractTask
        if (task is Success) {
            val user = task.value as UserFullPrivateApiRepresentation
            resultBundle.putString("arg:username", user.username)
            resultBundle.putString("arg:image_path", user.iconDetailUrl)
            resultBundle.putString("arg:user_type_icon_url", user.userTypeIconUrl)
            resultBundle.putInt("arg:status", 1)
        } else {
            resultBundle.putInt("arg:status", ComposeSupport.getErrorCode(task as Failure))
        }
        return resultBundle
    }
}
