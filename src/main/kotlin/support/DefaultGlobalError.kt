package support

import app.loading.ErrorType
import app.state.AccountRestricted
import app.state.AccountUnavailable
import app.state.AuthenticationRequired
import app.state.EmergencyMode
import app.state.GlobalError
import app.state.ObsoleteVersionError
import app.state.UnavailableError
import com.pelnono.network.apirepresentation.errorCodeOrNull
import com.pelnono.network.apirepresentation.toGenericErrorOrAppInternalError
import zenmevia.RemoteError

/**
 * The GlobalError of a failed call that no mapper of its own knew: for 401 the obsolete app version (code 4010) or a
 * sign-in, for 503 the emergency mode (code 5030) or maintenance (as SyncableTask.handleHttpError maps them), else the
 * server's message (or an app-internal error when it sent none). A 403 with code 20030 is an account to activate first
 * (as CompetitionClaimTask.handleHttpError reads a 403: ErrorUtils' activation prompt); a 401 with code 20042 or 20043 (a
 * rejected session, an account gone: SyncableTask logs out on them) is an account no longer available.
 */
fun RemoteError.toDefaultGlobalError(): GlobalError = when (errorType) {
    ErrorType.UNAUTHORIZED -> when (apiError.errorCodeOrNull()) {
        4010 -> ObsoleteVersionError
        20042, 20043 -> AccountUnavailable
        else -> AuthenticationRequired
    }
    ErrorType.SERVICE_UNAVAILABLE -> if (apiError.errorCodeOrNull() == 5030) EmergencyMode else UnavailableError
    ErrorType.FORBIDDEN -> if (apiError.errorCodeOrNull() == 20030) AccountRestricted else apiError.toGenericErrorOrAppInternalError()
    else -> apiError.toGenericErrorOrAppInternalError()
}
