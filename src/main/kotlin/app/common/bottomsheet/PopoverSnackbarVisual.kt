package app.common.bottomsheet

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/** A snackbar that only tells [message]: no action, shown briefly (ObserveStateEffect shows it). */
data class PopoverSnackbarVisual(
    override val message: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
) : SnackbarVisuals {
    override val actionLabel: String? get() = null
    override val withDismissAction: Boolean get() = false
}
