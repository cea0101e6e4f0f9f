package app.auth2

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A sign-in service that the start steps' buttons start (ButtonClickListener). One run by its SDK's log-in screen
 * ([FacebookLoginHandler]) is told its [AuthCallback] first ([setCallback]), starts from the step ([startLogin]), takes
 * the step's activity results ([onActivityResult]) and keeps the token or code it ended with ([getAuthCode]).
 */
interface AuthenticatorHandle {
    /** Starts the sign-in from [fragment]; its result comes back through the fragment's activity result. */
    fun authenticate(fragment: Fragment) = startLogin(fragment)

    fun setCallback(host: FragmentActivity, authenticatorCallback: AuthCallback) {}

    fun startLogin(fragment: Fragment) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun getAuthCode(): String? = null
}
