/*
 * Runs Sign in with Apple through SiwaActivity: startLogin launches it for a result, and
 * onActivityResult keeps the returned authentication code and reports success or failure to the
 * callback. setCallback must run before any result arrives, since callback is lateinit and reading
 * it unset throws.
 */
package app.auth2

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.content.Intent
import com.pelnono.authentication.apple.SiwaActivity
import androidx.fragment.app.Fragment

class AppleSignInHandler : AuthenticatorHandle {

    @JvmField
    var authCode: String? = null

    lateinit var callback: AuthCallback

    override fun setCallback(host: FragmentActivity, authenticatorCallback: AuthCallback) {
        callback = authenticatorCallback
    }

    override fun startLogin(fragment: Fragment) {
        val intent = Intent(fragment.requireContext(), SiwaActivity::class.java)
        intent.setData(
            android.net.Uri.parse(
            "https://www.deals.example/user/social/provider/apple?client=android"
        ))
        // This request code must equal the 972 checked in onActivityResult, or every result is
        // treated as foreign and reported as failure.
        fragment.startActivityForResult(intent, 972, null)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        when {
            // A cancelled or foreign result clears authCode, so an earlier code cannot
            // report success.
            requestCode == 972 && resultCode == Activity.RESULT_OK -> {
                authCode = data?.getStringExtra("com.pelnono.authentication.extra:authentication_code")
            }
            else -> authCode = null
        }
        // An OK result that lacks the code extra also leaves authCode null, so it is reported as
        // failure.
        when (authCode) {
            null -> callback.failure()
            else -> callback.success()
        }
    }

    override fun getAuthCode(): String? = authCode
}
