package app.network.api

import app.state.ErrorModel
import app.state.GlobalError
import app.state.MessageError
import app.state.ValidationInfo
import com.pelnono.network.apirepresentation.MssuValidationError
import com.pelnono.network.apirepresentation.errorMessageOrNull
import support.toDefaultGlobalError
import zenmevia.RemoteError

/**
 * The error of a refused sign-up-or-login step: the first refused field (in the order of the
 * validation block) as an ErrorModel for the step's form, else the answer's message, else the
 * default mapping of its error code.
 */
internal fun RemoteError.toMssuError(): GlobalError {
    val details = apiError.validation as MssuValidationError?
    val message = apiError.errorMessageOrNull()
    if (details == null) {
        return message?.let(::MessageError) ?: toDefaultGlobalError()
    }
    val field = details.acceptRegulation?.let { "accept_regulation" to it.message }
        ?: details.currentScreen?.let { "current_screen" to it.message }
        ?: details.email?.let { "email" to it.message }
        ?: details.username?.let { "username" to it.message }
        ?: details.password?.let { "password" to it.message }
        ?: details.facebookToken?.let { "facebook_token" to it.message }
        ?: details.googleToken?.let { "google_token" to it.message }
    return field?.let { (name, text) -> ErrorModel(listOf(ValidationInfo(name, text))) } ?: toDefaultGlobalError()
}
