package app.auth

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.auth2.AppleSignInHandler
import app.auth2.AuthCallback
import app.auth2.AuthenticatorHandle
import app.auth2.FacebookLoginHandler
import app.auth2.GoogleSignInHandler

/**
 * The sign-in services of the flow's start steps (ThirdPartyAuthFragment, ButtonClickListener): each one's token or
 * code, once its sign-in returned one, goes with the start step's input. Facebook runs its SDK's log-in screen
 * ([FacebookLoginHandler]), Sign in with Apple the app's own SiwaActivity ([AppleSignInHandler]), Google the device's
 * credential manager ([GoogleSignInHandler], for [googleServerClientId]).
 */
class ThirdPartyAuthenticatorBundle(googleServerClientId: String) {
    val facebookAuthenticator = HandleAuthenticator(FacebookLoginHandler())
    val googleAuthenticator = GoogleSignInHandler(googleServerClientId)
    val appleAuthenticator = HandleAuthenticator(AppleSignInHandler())

    /** One sign-in service: what it returned is handed to the observers. */
    abstract class ThirdPartyAuthenticator : AuthenticatorHandle {
        private val result = MutableLiveData<String?>()

        fun observe(owner: LifecycleOwner, observer: (String?) -> Unit) = result.observe(owner) { observer(it) }

        fun getResultOrNull(): String? = result.value

        /** Hands a sign-in's token or code to the observers. */
        protected fun publish(token: String?) {
            result.value = token
        }

        /** Takes the start step's activity results (a service whose screen answers through one). */
        open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    }

    /**
     * A sign-in service that its [handle] runs (the Facebook SDK's log-in, Sign in with Apple): the handle is told its
     * callback and started from the step, then takes the step's results, and its code, once it tells of success, is the
     * result.
     */
    class HandleAuthenticator(private val handle: AuthenticatorHandle) : ThirdPartyAuthenticator() {
        private var started = false

        override fun authenticate(fragment: Fragment) {
            started = true
            handle.setCallback(fragment.requireActivity(), object : AuthCallback {
                override fun success() = publish(handle.getAuthCode())

                override fun failure() = publish(null)
            })
            handle.startLogin(fragment)
        }

        override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (started) {
                handle.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
