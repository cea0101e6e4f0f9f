package listeners

import app.auth2.FacebookLoginHandler
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * The Facebook log-in's result listener ([FacebookLoginHandler]'s, its listener [index] 19): a log-in that ends with an
 * access token keeps the token as the handler's code and tells its callback of success; a cancelled or failed one tells
 * it of failure.
 */
class ListenerAdapter(private val handler: FacebookLoginHandler, index: Int) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        handler.loginState = result.accessToken.token
        handler.callback.success()
    }

    override fun onCancel() = handler.callback.failure()

    override fun onError(error: FacebookException) = handler.callback.failure()
}
