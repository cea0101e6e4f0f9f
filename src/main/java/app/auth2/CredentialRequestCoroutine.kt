/*
 * Asks CredentialManager for the credential described by holder.credentialRequest and passes the
 * response to handleResponse; a GetCredentialException reports failure through holder.callback
 * instead.
 */
package app.auth2

import android.content.Context
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.CredentialManager

suspend inline fun runCredentialRequest(
    context: Context, holder: GoogleSignInHandler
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
