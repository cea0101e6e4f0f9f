package app.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.auth2.AuthCallback
import app.auth2.AuthenticatorHandle
import app.auth2.FacebookLoginHandler
import app.auth2.GoogleSignInHandler
import com.pelnono.authentication.apple.SiwaActivity

/**
 * The sign-in services of the flow's start steps (ThirdPartyAuthFragment, ButtonClickListener): each one's token or
 * code, once its sign-in returned one, goes with the start step's input. Sign in with Apple runs the app's own
 * [SiwaActivity], the Google one the device's credential manager ([GoogleSignInHandler], for [googleServerClientId]),
 * the Facebook one its SDK's log-in screen ([FacebookLoginHandler]).
 */
class ThirdPartyAuthenticatorBundle(googleServerClientId: String) {
    val facebookAuthenticator = HandleAuthenticator(FACEBOOK_REQUEST, FacebookLoginHandler())
    val googleAuthenticator = GoogleSignInHandler(googleServerClientId)
    val appleAuthenticator = ThirdPartyAuthenticator(APPLE_REQUEST) { fragment ->
        Intent(fragment.requireContext(), SiwaActivity::class.java).setData(Uri.parse(APPLE_LOGIN_URL))
    }

    /** One sign-in service: [intentOf] builds its screen's intent, started for [requestCode]. */
    open class ThirdPartyAuthenticator(
        private val requestCode: Int,
        private val intentOf: ((Fragment) -> Intent)?,
    ) : AuthenticatorHandle {
        private val result = MutableLiveData<String?>()

        @Suppress("DEPRECATION")
        override fun authenticate(fragment: Fragment) {
            intentOf?.let { fragment.startActivityForResult(it(fragment), requestCode) }
        }

        fun observe(owner: LifecycleOwner, observer: (String?) -> Unit) = result.observe(owner) { observer(it) }

        fun getResultOrNull(): String? = result.value

        /** Hands a sign-in's token or code to the observers. */
        protected fun publish(token: String?) {
            result.value = token
        }

        open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                result.value = data?.getStringExtra(EXTRA_AUTHENTICATION_CODE)
            }
        }
    }

    /**
     * A sign-in service that its [handle] runs (the Facebook SDK's log-in, which picks its own request code): the handle
     * is told its callback and started from the step, then takes the step's results, and its code, once it tells of
     * success, is the result.
     */
    class HandleAuthenticator(requestCode: Int, private val handle: AuthenticatorHandle) :
        ThirdPartyAuthenticator(requestCode, null) {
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

    companion object {
        const val FACEBOOK_REQUEST = 970
        const val GOOGLE_REQUEST = 971
        const val APPLE_REQUEST = 972
        const val EXTRA_AUTHENTICATION_CODE = "com.pelnono.authentication.extra:authentication_code"
        const val APPLE_LOGIN_URL = "https://www.deals.example/user/social/provider/apple?client=android"
    }
}
