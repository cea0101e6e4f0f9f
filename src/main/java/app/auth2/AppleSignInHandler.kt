package app.auth2

import activities.HostActivity
import android.app.Activity
import android.content.Intent
import com.pelnono.authentication.apple.SiwaActivity
import app.signup.AuthStartFragment

class AppleSignInHandler : AuthenticatorHandle {

    @JvmField
    var authCode: String? = null

    lateinit var callback: AuthCallback

    override fun setCallback(host: HostActivity, authenticatorCallback: AuthCallback) {
        callback = authenticatorCallback
    }

    override fun startLogin(fragment: AuthStartFragment) {
        val intent = Intent(fragment.hostContext(), SiwaActivity::class.java)
        intent.putExtra(
            "com.pelnono.authentication.extra:login_url",
            "https://www.deals.example/user/social/provider/apple?client=android"
        )
        fragment.launchForResult(intent, 972, null)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        when {
            // A cancelled or foreign result leaves authCode as it was, so an earlier code can
            // still report success.
            requestCode == 972 && resultCode == Activity.RESULT_OK -> {
                authCode = data?.getStringExtra("com.pelnono.authentication.extra:authentication_code")
            }
        }
        // The outcome depends only on whether authCode is set, not on which request delivered the
        // result.
        when (authCode) {
            null -> callback.failure()
            else -> callback.success()
        }
    }

    override fun getAuthCode(): String? = authCode
}
