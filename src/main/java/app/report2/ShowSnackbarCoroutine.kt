package app.report2

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import app.compose.widgets.ComposeSupport
import app.display.ResourceReference

/**
 * Show the snackbar and run the callback once it is dismissed
 *
 * @param snackbarState The state of the snackbar
 * @param message The message to show
 * @param context The context for string resolution of the message
 * @param actionLabel Callback run when the snackbar is dismissed
 */

suspend fun showSnackbarCoroutine(
    snackbarState: SnackbarHostState,
    message: ResourceReference,
    context: Context,
    actionLabel: () -> Unit
) {
    val messageText = ComposeSupport.resolveTextWithContext(message, context).toString()
    // With no action label, the snackbar can only end as Dismissed, once its short duration
    // elapses or the user dismisses it.
    val result = snackbarState.showSnackbar(
        message = messageText,
        actionLabel = null,
        duration = SnackbarDuration.Short
    )
    // Suspends until the snackbar ends, so the callback runs only after it has been dismissed.
    when(result){
        SnackbarResult.Dismissed -> {
            actionLabel()
        }
        // Action performed needs no handling because no action button is shown.
        SnackbarResult.ActionPerformed -> {}
    }
}
