package app.screen

import app.paging2.Failure
import app.paging2.Left
import app.state.AccountNotAuthenticated
import app.state.AccountRestricted
import app.state.AccountUnavailable
import app.state.AuthenticationRequired
import app.state.EmergencyMode
import app.state.GenericError
import app.state.GlobalError
import state.MissingContent
import com.pelnono.analytics.model.OcularAction

/** What the user was doing on the actions list when an error stopped them (the login snackbar hands it on). */
enum class ActionsDisplayMode : OcularAction {
    /** Showing (paging) the user's actions. */
    SHOW_ACTIONS,
}

/** The errors the user can act on from a snackbar: log in, activate the account, or wait out the emergency mode. */
fun GlobalError.shouldShowActions(): Boolean =
    this == AuthenticationRequired || this == AccountNotAuthenticated || this == AccountRestricted || this == EmergencyMode

/** The errors after which the list can't be shown at all: the user or the content is gone. */
fun GlobalError.shouldShowErrorScreen(): Boolean = this == AccountUnavailable || this == MissingContent

/** The error of a failed answer: its GlobalError, also when it came as the Left of an error result; else a generic one. */
fun Failure.globalError(): GlobalError = when (val error = value) {
    is GlobalError -> error
    is Left<*> -> error.value as? GlobalError ?: GenericError
    else -> GenericError
}
