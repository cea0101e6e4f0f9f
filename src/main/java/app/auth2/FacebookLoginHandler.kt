/*
 * Runs Facebook login through the SDK's LoginManager. setCallback creates a CallbackManagerImpl
 * and registers, for the SDK's log-in request code, a handler that hands results to LoginManager
 * along with a ListenerAdapter. onActivityResult forwards every result to that manager, so
 * setCallback must run first. startLogin drops any current access token, rejects publish
 * permissions, and builds a LoginConfiguration from a fresh nonce, a PKCE code verifier and the
 * permissions with openid added.
 */
package app.auth2

import androidx.fragment.app.FragmentActivity
import android.content.Intent
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import listeners.ListenerAdapter
import androidx.fragment.app.Fragment
import java.security.SecureRandom
import java.util.UUID
import kotlin.random.asKotlinRandom

class FacebookLoginHandler : AuthenticatorHandle {

    lateinit var callback: AuthCallback

    lateinit var facebookCallbackManager: CallbackManagerImpl

    @JvmField
    var loginState: String? = null

    override fun setCallback(host: FragmentActivity, authenticatorCallback: AuthCallback) {
        callback = authenticatorCallback
        facebookCallbackManager = CallbackManagerImpl()
        val loginController = LoginManager.getInstance()
        val resultListener = ListenerAdapter(this, 19)
        val requestCode = RequestCodeOffset.Login.toRequestCode()
        facebookCallbackManager.registerCallback(requestCode) { resultCode, data -> loginController.onActivityResult(resultCode, data, resultListener) }
    }

    override fun startLogin(fragment: Fragment) {
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null)
        }
        val loginController = LoginManager.getInstance()
        val permissions = listOf("email")
        for (permission in permissions) {
            // Only read permissions may be requested here; a publish permission aborts with a
            // FacebookException before the login is launched.
            if (LoginManager.isPublishPermission(permission)) {
                throw FacebookException(
                    "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                )
            }
        }
        val nonce = UUID.randomUUID().toString()
        // PKCE code verifier of 43 to 128 characters from the unreserved set
        val secureRandom = SecureRandom().asKotlinRandom()
        // Example: a draw of 60 gives a 60-character verifier, with each character picked from the
        // 66 allowed characters.
        val verifierLength = (43..128).random(secureRandom)
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val codeVerifier = List(verifierLength) { allowedChars.random(secureRandom) }.joinToString("")
        // A UUID string is 36 characters with hyphens and no spaces, so this check passes for the
        // nonce built above.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0)
        val permissionSet = HashSet(permissions)
        // openid is added to the HashSet copy, so the list checked above stays unchanged.
        permissionSet.add("openid")
        val config = LoginConfiguration(permissionSet, nonce, codeVerifier)
        // The request (its PKCE challenge), its logging and FacebookActivity's start for the log-in request code are the
        // SDK's own (LoginManager.logIn), which the result then reaches through the callbacks registered above.
        loginController.logInWithConfiguration(fragment, config)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun getAuthCode(): String? = loginState

}
