package com.pelnono.network.apirepresentation

import app.state.DefaultError
import app.state.Generic
import app.state.GlobalError

/**
 * The body of a failed call: the server's messages (never null, possibly empty) and, for the
 * forms that have one, the validation errors of type ValidationErrorT. Read by
 * ApiErrorRepresentationJsonAdapter.
 */
class ApiErrorRepresentation<ValidationErrorT>(
    val messages: Array<ApiErrorMessage>,
    val validation: ValidationErrorT?
) {
    override fun toString(): String =
        "ApiErrorRepresentation(messages=${messages.contentToString()}, validation=$validation)"
}

/** The code of the first message, or null when the server sent none. */
fun ApiErrorRepresentation<*>.errorCodeOrNull(): Int? = messages.firstOrNull()?.code

/** The text of the first message, or null when the server sent none. */
fun ApiErrorRepresentation<*>.errorMessageOrNull(): String? = messages.firstOrNull()?.content

/** The server's message as a Generic error, or an app-internal error when it sent none. */
fun ApiErrorRepresentation<*>.toGenericErrorOrAppInternalError(): GlobalError =
    errorMessageOrNull()?.let(::Generic) ?: DefaultError()
