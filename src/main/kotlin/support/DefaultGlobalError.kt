package support

import app.loading.ErrorType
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
 * server's message (or an app-internal error when it sent none).
 */
fun RemoteError.toDefaultGlobalError(): GlobalError = when (errorType) {
    ErrorType.UNAUTHORIZED -> if (apiError.errorCodeOrNull() == 4010) ObsoleteVersionError else AuthenticationRequired
    ErrorType.SERVICE_UNAVAILABLE -> if (apiError.errorCodeOrNull() == 5030) EmergencyMode else UnavailableError
    else -> apiError.toGenericErrorOrAppInternalError()
}
