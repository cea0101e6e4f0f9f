package app.auth2

import android.content.Context
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.CredentialManager
import app.injection.MultiRoleHolder

suspend inline fun runCredentialRequest(
    context: Context, holder: MultiRoleHolder
) {
    try {
        holder.handleResponse(
            CredentialManager.create(context).getCredential(
                context, holder.credentialRequest
            )
        )
    } catch (ex: GetCredentialException) {
        holder.callback.failure()
    }
}
