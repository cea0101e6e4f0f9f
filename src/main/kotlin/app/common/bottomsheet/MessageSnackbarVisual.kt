package app.common.bottomsheet

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import app.display.ActionButton

/**
 * A snackbar with [message] and, when [action] is set, a button labelled [actionLabel] whose click
 * ObserveActionEffect runs once the user taps it.
 */
data class MessageSnackbarVisual(
    override val message: String,
    override val actionLabel: String? = null,
    val action: ActionButton? = null,
    override val duration: SnackbarDuration = if (action == null) SnackbarDuration.Short else SnackbarDuration.Long,
    override val withDismissAction: Boolean = false,
) : SnackbarVisuals
