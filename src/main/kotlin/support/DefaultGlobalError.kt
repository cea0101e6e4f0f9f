package support

import app.loading.ErrorType
import app.state.AuthenticationRequired
import app.state.GlobalError
import com.pelnono.network.apirepresentation.toGenericErrorOrAppInternalError
import zenmevia.RemoteError

/**
 * The GlobalError of a failed call that no mapper of its own knew: a sign-in for 401, else the
 * server's message (or an app-internal error when it sent none).
 */
fun RemoteError.toDefaultGlobalError(): GlobalError =
    if (errorType == ErrorType.UNAUTHORIZED) AuthenticationRequired else apiError.toGenericErrorOrAppInternalError()
