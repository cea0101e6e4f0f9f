package errors

import androidx.annotation.DimenRes
import app.common.navigation.Command
import app.common.navigation.Logout
import app.common.navigation.ShowSnackbar
import app.compose.widgets.toErrorMessageText
import app.display.ActionButton
import app.display.ResourceId
import app.display.ViewSnackbar
import app.state.AccountNotAuthenticated
import app.state.AccountRestricted
import app.state.AccountUnavailable
import app.state.AuthenticationRequired
import app.state.EmergencyMode
import app.state.GlobalError
import app.state.NoIgnoredUser
import app.reminder.creation.ShowReminderPermissionRequest
import permissions.ExactAlarmPermissionMissing
import permissions.NotificationPermissionMissing
import com.pelnono.analytics.model.OcularAction
import com.tippingcanoe.hukd.R

/**
 * Turns a global error into the command a screen sends for it: a snackbar with the error's text,
 * one with a log-in button (handing on the action the user tried) when the error asks the user to
 * sign in, or one with an activate button when the account must be activated first. A session the
 * server no longer takes is the Logout command (ScreenEffectHandler sends Logout for the mapper's
 * log-out), with the message the thread list's log-out shows. Snackbars get [snackbarElevation]
 * (a dimension resource) when it is given.
 */
class GlobalErrorMapper(
    private val onSnackbarLoginButtonClicked: (OcularAction) -> Unit,
    private val onSnackbarActivateButtonClicked: () -> Unit,
    @DimenRes private val snackbarElevation: Int?,
) {

    /** The command for [error], met while the user tried [action]. */
    fun mapError(error: GlobalError, action: OcularAction): Command = when (error) {
        // NoIgnoredUser: the use cases' answer for nobody signed in (a vote, a save), made before any call.
        AuthenticationRequired, AccountNotAuthenticated, NoIgnoredUser -> ShowSnackbar(
            ViewSnackbar(
                ResourceId(R.string.snackbar_authentication_required),
                0,
                ActionButton(ResourceId(R.string.snackbar_action_log_in)) { onSnackbarLoginButtonClicked(action) },
                snackbarElevation,
            )
        )
        AccountRestricted -> ShowSnackbar(
            ViewSnackbar(
                ResourceId(R.string.snackbar_account_activation_required),
                0,
                ActionButton(ResourceId(R.string.snackbar_action_activate)) { onSnackbarActivateButtonClicked() },
                snackbarElevation,
            )
        )
        AccountUnavailable -> Logout(ResourceId(R.string.logout_standard_message))
        // A reminder that could not reach the user: the sheet that asks for the permission.
        NotificationPermissionMissing, ExactAlarmPermissionMissing -> ShowReminderPermissionRequest
        EmergencyMode -> ShowSnackbar(
            ViewSnackbar(ResourceId(R.string.snackbar_error_emergency_mode_enabled), 0, null, snackbarElevation)
        )
        else -> ShowSnackbar(ViewSnackbar(error.toErrorMessageText(), 0, null, snackbarElevation))
    }
}
