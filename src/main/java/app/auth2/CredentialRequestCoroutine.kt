package app.auth2

import android.content.Context
import androidx.credentials.exceptions.GetCredentialException
import app.notification.CommentDetailLauncher
import app.injection.MultiRoleHolder

suspend inline fun runCredentialRequest(
    context: Context, holder: MultiRoleHolder
) {
    try {
        holder.handleResponse(
            CommentDetailLauncher().launch(
                context, holder.credentialRequest
            )
        )
    } catch (ex: GetCredentialException) {
        holder.callback.failure()
    }
}
