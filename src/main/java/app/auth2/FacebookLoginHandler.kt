package app.auth2

import activities.HostActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import callbacks.CallbackRegistry
import callbacks.RequestCodeOffset
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.login.LoginClient
import crashguard.CrashShield
import fbconfig.ThirdPartyAuthenticatorBundle
import fbcore.SdkConfig
import fbcore.TokenManager
import fblogin.Audience
import fblogin.ChallengeMethod
import fblogin.LoginController
import fblogin.LoginResultCallback
import fblogin.StaticLoginCallback
import listeners.ListenerAdapter
import app.signup.AuthStartFragment
import org.json.JSONException
import org.json.JSONObject
import pkce.PkceUtils
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

class FacebookLoginHandler : AuthenticatorHandle {

    lateinit var callback: AuthCallback

    lateinit var facebookCallbackManager: CallbackRegistry

    @JvmField
    var loginState: String? = null

    override fun setCallback(host: HostActivity, authenticatorCallback: AuthCallback) {
        callback = authenticatorCallback
        facebookCallbackManager = CallbackRegistry()
        val loginController = LoginController.getInstance()
        val resultListener = ListenerAdapter(this, 19)
        val requestCode = RequestCodeOffset.Login.toRequestCode()
        // Results for the login request code are routed to this instance's callback before the
        // static registry is consulted.
        facebookCallbackManager.callbacks[requestCode] = LoginResultCallback(loginController, resultListener)
    }

    override fun startLogin(fragment: AuthStartFragment) {
        // Any current token is cleared first, so this login starts from a fresh session.
        if (android.support.v4.media.session.a_2.w() != null) {
            TokenManager.getInstance().setCurrentToken(null, true)
        }
        val loginController = LoginController.getInstance()
        val permissions = listOf("email")
        for (permission in permissions) {
            // Only read permissions are allowed; a publish permission fails fast before any
            // request is built.
            if (LoginController.isPublishPermission(permission)) {
                throw FacebookException(
                    "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                )
            }
        }
        val nonce = UUID.randomUUID().toString()
        // PKCE code verifier of 43 to 128 characters from the unreserved set
        val secureRandom = SecureRandom().asKotlinRandom()
        // Example: a length of 60 produces 60 characters, each drawn with a secure random source
        // from the 66 allowed characters.
        val verifierLength = (43..128).random(secureRandom)
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val codeVerifier = List(verifierLength) { allowedChars.random(secureRandom) }.joinToString("")
        val config = ThirdPartyAuthenticatorBundle()
        // The nonce must contain no spaces and the verifier must pass validation before they go
        // into the request.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && PkceUtils.isValidCodeVerifier(codeVerifier))
        val permissionSet = HashSet(permissions)
        // openid is always added so that the response includes an identity token.
        permissionSet.add("openid")
        config.permissions = Collections.unmodifiableSet(permissionSet)
        config.nonce = nonce
        config.codeVerifier = codeVerifier
        var codeChallenge = config.codeVerifier as String
        var challengeMethod = ChallengeMethod.S256
        // If generating the S256 challenge fails, the raw verifier is sent with the PLAIN method
        // instead.
        try {
            codeChallenge = PkceUtils.generateCodeChallenge(codeChallenge)
        } catch (e: FacebookException) {
            challengeMethod = ChallengeMethod.PLAIN
        }
        val request = LoginClient.Request(
            (config.permissions as Set<String>).toSet(),
            SdkConfig.applicationId(),
            UUID.randomUUID().toString(),
            config.nonce as String,
            config.codeVerifier as String,
            codeChallenge,
            challengeMethod,
        )
        request.G = android.support.v4.media.session.a_2.B()
        request.K = null
        request.L = false
        request.N = false
        request.O = false
        val activity = fragment.hostActivity()
        val loginLogger = LoginController.loggerHolder.getLogger(activity)
        if (loginLogger != null) {
            val eventName = if (request.N) "foa_mobile_login_start" else "fb_mobile_login_start"
            // Logging is skipped for a logger marked as crashing, and its failures are handed to
            // the crash shield, so login still proceeds.
            if (!CrashShield.isObjectCrashing(loginLogger)) {
                try {
                    val bundle = LoginController.newLoggingBundle(request.F)
                    try {
                        val loggingExtras = JSONObject()
                        loggingExtras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                        loggingExtras.put("request_code", RequestCodeOffset.Login.toRequestCode())
                        loggingExtras.put("permissions", TextUtils.join(",", request.b))
                        loggingExtras.put("default_audience", Audience.FRIENDS.toString())
                        loggingExtras.put("isReauthorize", request.G)
                        val facebookVersion = loginLogger.facebookVersion
                        if (facebookVersion != null) {
                            loggingExtras.put("facebookVersion", facebookVersion)
                        }
                        loggingExtras.put("target_app", "facebook")
                        bundle.putString("6_extras", loggingExtras.toString())
                    } catch (e: JSONException) {
                    }
                    loginLogger.eventLogger.logEvent(bundle, eventName)
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(loginLogger, e)
                }
            }
        }
        val loginOffset = RequestCodeOffset.Login
        val requestCode = loginOffset.toRequestCode()
        val staticCallback = StaticLoginCallback(loginController)
        synchronized(CallbackRegistry.staticLock) {
            val staticCallbacks = CallbackRegistry.staticCallbacks
            // An existing static callback for this request code is kept, not replaced.
            if (!staticCallbacks.containsKey(requestCode)) {
                staticCallbacks[requestCode] = staticCallback
            }
        }
        val intent = Intent()
        intent.setClass(SdkConfig.applicationContext(), FacebookActivity::class.java)
        intent.action = request.a.toString()
        val extras = Bundle()
        extras.putParcelable("request", request)
        intent.putExtra("com.facebook.LoginFragment:Request", extras)
        // Launching only when the activity resolves; both a failed resolve and
        // ActivityNotFoundException fall through to the logged error.
        if (SdkConfig.applicationContext().packageManager.resolveActivity(intent, 0) != null) {
            try {
                fragment.launchForResult(intent, loginOffset.toRequestCode(), null)
                return
            } catch (e: ActivityNotFoundException) {
            }
        }
        val error = FacebookException(
            "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest."
        )
        LoginController.logCompleteLogin(activity, com.facebook.login.e_2.ERROR, null, error, false, request)
        throw error
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // An instance callback takes precedence; unknown request codes with no static callback are
        // ignored.
        val registered = facebookCallbackManager.callbacks[requestCode]
        if (registered == null) {
            val staticCallback = synchronized(CallbackRegistry.staticLock) {
                CallbackRegistry.staticCallbacks[requestCode]
            }
            staticCallback?.onActivityResult(data, resultCode)
        } else {
            registered.onActivityResult(data, resultCode)
        }
    }

    override fun getAuthCode(): String? = loginState

}
