package app.auth2

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.auth.ThirdPartyAuthenticatorBundle
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.launch

/**
 * The start steps' Google sign-in: asks the device's credential manager for a Google ID token for [serverClientId]
 * ([runCredentialRequest]); the token the picked account gets is the authenticator's result, which the start step sends.
 */
class GoogleSignInHandler(serverClientId: String) :
    ThirdPartyAuthenticatorBundle.ThirdPartyAuthenticator() {

    val credentialRequest = GetCredentialRequest(
        listOf(GetGoogleIdOption.Builder().setServerClientId(serverClientId).setFilterByAuthorizedAccounts(false).build())
    )

    private var idToken: String? = null

    /** Publishes the picked account's ID token once the request ended with one. */
    val callback = object : AuthCallback {
        override fun success() = publish(idToken)

        override fun failure() {
            idToken = null
        }
    }

    override fun authenticate(fragment: Fragment) {
        val context = fragment.requireContext()
        fragment.lifecycleScope.launch { runCredentialRequest(context, this@GoogleSignInHandler) }
    }

    fun handleResponse(response: GetCredentialResponse) {
        val credential = response.credential
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
            callback.success()
        } else {
            callback.failure()
        }
    }
}
