/*
 * Turns failed remote calls into app error values, using stateless lambda constants that callers
 * pick by name and pass wherever a mapper parameter is expected, as with ErrorRetryCoroutine's
 * errorMapper, retryMapper (both HttpResponse mappers) and fallbackMapper (a RemoteError mapper).
 * Each RemoteError mapper checks errorType first, then the API code from errorCodeOrNull, and
 * takes the text from errorMessageOrNull. An unmatched type, an unmatched code or a missing
 * message ends in toDefaultGlobalError, so these mappers never yield null. The HttpResponse
 * mappers return null for every response, and the ErrorResult mappers wrap their result in Left or
 * Right.
 */
package app.network.api

import com.pelnono.network.apirepresentation.errorCodeOrNull
import com.pelnono.network.apirepresentation.errorMessageOrNull
import com.pelnono.network.apirepresentation.toGenericErrorOrAppInternalError
import feedback.DuplicateFeedback
import feedback.MissingFeedback
import feedback.PendingFeedback
import http.HttpResponse
import zenmevia.RemoteError
import app.paging2.ErrorResult
import app.paging2.Left
import app.paging2.Right
import app.state.ActivationFailed
import state.BadRequestMessage
import app.state.CommentNotFound
import app.state.Generic
import app.state.GlobalError
import app.state.InvalidActivationToken
import state.MissingContent
import app.state.NoIgnoredUser
import app.state.NotFoundGlobalError
import state.RateLimited
import app.state.ThreadNotFound
import state.UnauthorizedAccess
import app.loading.ErrorType
import support.toDefaultGlobalError

/**
 * Holds only immutable vals, so one mapper instance can be shared by any number of concurrent
 * calls.
 */
object GlobalErrorMapper {

    // The error of a failed call that no code of its own marks (GenericRemoteDataStore's converter).
    val DEFAULT_ERROR_MAPPER: RemoteError.() -> GlobalError = { toDefaultGlobalError() }

    // The keyword calls' errors: no keyword-specific code is known, so the default mapping.
    val KEYWORD_ERROR_MAPPER: RemoteError.() -> GlobalError = DEFAULT_ERROR_MAPPER

    // Mappers for makeNetworkCall that add no error of their own.
    val NETWORK_CALL_NULL_0: HttpResponse.() -> GlobalError? = { null }

    /**
     * Same as NETWORK_CALL_NULL_0: null for any response, so it contributes no error.
     */
    val NETWORK_CALL_NULL_1: HttpResponse.() -> GlobalError? = { null }

    // Mappers from an API error code to a GlobalError; everything else falls back to the default mapping.
    val GLOBAL_ERROR_MAPPER_2: RemoteError.() -> GlobalError = {
        when (errorType) {
            // A null code matches no branch and falls to the default; codes are compared only
            // inside the BAD_REQUEST branch.
            ErrorType.BAD_REQUEST -> when (apiError.errorCodeOrNull()) {
                // For example, BAD_REQUEST with code 10052 and message "m" gives
                // ActivationFailed("m"); the same code without a message gives the default error.
                10052 -> apiError.errorMessageOrNull()?.let { ActivationFailed(it) } ?: toDefaultGlobalError()
                20002 -> apiError.errorMessageOrNull()?.let { UnauthorizedAccess(it) } ?: toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
            else -> toDefaultGlobalError()
        }
    }

    /**
     * Unlike GLOBAL_ERROR_MAPPER_2, this reads codes only for FORBIDDEN responses, so a
     * BAD_REQUEST with code 20002 gets the default error here.
     */
    val GLOBAL_ERROR_MAPPER_3: RemoteError.() -> GlobalError = {
        if (errorType == ErrorType.FORBIDDEN) {
            when (apiError.errorCodeOrNull()) {
                20002 -> apiError.errorMessageOrNull()?.let { UnauthorizedAccess(it) } ?: toDefaultGlobalError()
                // Code 20030 leads to ActivationFailed, the same type that code 10052 gives in
                // GLOBAL_ERROR_MAPPER_2.
                20030 -> apiError.errorMessageOrNull()?.let { ActivationFailed(it) } ?: toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
        } else {
            toDefaultGlobalError()
        }
    }

    val GLOBAL_ERROR_MAPPER_4: RemoteError.() -> GlobalError = {
        if (errorType == ErrorType.BAD_REQUEST) {
            when (apiError.errorCodeOrNull()) {
                20002 -> apiError.errorMessageOrNull()?.let { UnauthorizedAccess(it) } ?: toDefaultGlobalError()
                // MissingContent carries no text, yet a message must still be present; with code
                // 20016 and no message the result is the default error.
                20016 -> if (apiError.errorMessageOrNull() != null) MissingContent else toDefaultGlobalError()
                // For example, BAD_REQUEST, code 20018, message "t" gives
                // InvalidActivationToken("t").
                20018 -> apiError.errorMessageOrNull()?.let { InvalidActivationToken(it) } ?: toDefaultGlobalError()
                20019 -> apiError.errorMessageOrNull()?.let { ActivationFailed(it) } ?: toDefaultGlobalError()
                // Code 20035 wraps the message in ThreadNotFound.
                20035 -> apiError.errorMessageOrNull()?.let { ThreadNotFound(it) } ?: toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
        } else {
            toDefaultGlobalError()
        }
    }

    val GLOBAL_ERROR_MAPPER_5: RemoteError.() -> GlobalError = {
        if (errorType == ErrorType.BAD_REQUEST) {
            when (apiError.errorCodeOrNull()) {
                // The message is required but dropped: NoIgnoredUser is returned as is once the
                // let block runs.
                20023 -> apiError.errorMessageOrNull()?.let { NoIgnoredUser } ?: toDefaultGlobalError()
                // Code 20024 wraps the message in CommentNotFound.
                20024 -> apiError.errorMessageOrNull()?.let { CommentNotFound(it) } ?: toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
        } else {
            toDefaultGlobalError()
        }
    }

    // Mapper for makeNetworkCallWithSpecificError that adds no error of its own.
    val NULL_MAPPER_6: HttpResponse.() -> GlobalError? = { null }

    /**
     * Each of the following HttpResponse mappers likewise returns null for every response.
     */
    val NETWORK_CALL_NULL_7: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_8: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_9: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_10: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_11: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_12: HttpResponse.() -> GlobalError? = { null }

    /**
     * Null for every response, like NULL_MAPPER_6.
     */
    val NULL_MAPPER_13: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_14: HttpResponse.() -> GlobalError? = { null }

    // Left carries a GlobalError, Right a feedback-specific error.
    val SPECIFIC_ERROR_MAPPER_15: RemoteError.() -> ErrorResult<*, *> = {
        if (errorType == ErrorType.BAD_REQUEST) {
            when (apiError.errorCodeOrNull()) {
                // These three codes skip the default fallback and use whatever
                // toGenericErrorOrAppInternalError returns for the API error.
                20001, 20002, 20009 -> Left(apiError.toGenericErrorOrAppInternalError())
                // Code 20003 stays on the Left side even without a message, by falling back to the
                // default error.
                20003 -> Left(apiError.errorMessageOrNull()?.let { NotFoundGlobalError(it) } ?: toDefaultGlobalError())
                // Only codes 20004 and 20006 give a Right; every other outcome, including
                // non-BAD_REQUEST types, is a Left.
                20004 -> Right(DuplicateFeedback)
                20006 -> Right(PendingFeedback)
                else -> Left(toDefaultGlobalError())
            }
        } else {
            // A Left of the default error, so the ErrorResult type never fails to be produced.
            Left(toDefaultGlobalError())
        }
    }

    val GLOBAL_ERROR_MAPPER_16: RemoteError.() -> GlobalError = {
        when (errorType) {
            ErrorType.BAD_REQUEST -> {
                // The message is read once before the code check and reused in the branch.
                val message = apiError.errorMessageOrNull()
                when (apiError.errorCodeOrNull()) {
                    // BAD_REQUEST with code 20009 and message "m" gives NotFoundGlobalError("m").
                    20009 -> if (message != null) NotFoundGlobalError(message) else toDefaultGlobalError()
                    else -> toDefaultGlobalError()
                }
            }
            else -> toDefaultGlobalError()
        }
    }

    /**
     * Same code 20009 as GLOBAL_ERROR_MAPPER_16, but matched only under NOT_FOUND.
     */
    val GLOBAL_ERROR_MAPPER_17: RemoteError.() -> GlobalError = {
        if (errorType == ErrorType.NOT_FOUND) {
            val message = apiError.errorMessageOrNull()
            when (apiError.errorCodeOrNull()) {
                20009 -> if (message != null) NotFoundGlobalError(message) else toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
        } else {
            toDefaultGlobalError()
        }
    }

    val GLOBAL_ERROR_MAPPER_18: RemoteError.() -> GlobalError = {
        if (errorType == ErrorType.BAD_REQUEST) {
            val message = apiError.errorMessageOrNull()
            when (apiError.errorCodeOrNull()) {
                // Code 20003 maps to NotFoundGlobalError when a message is present.
                20003 -> if (message != null) NotFoundGlobalError(message) else toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
        } else {
            toDefaultGlobalError()
        }
    }

    /**
     * Joins the BAD_REQUEST rule of GLOBAL_ERROR_MAPPER_20 and the NOT_FOUND rule of
     * GLOBAL_ERROR_MAPPER_17 in one mapper.
     */
    val GLOBAL_ERROR_MAPPER_19: RemoteError.() -> GlobalError = {
        when (errorType) {
            ErrorType.BAD_REQUEST -> {
                val message = apiError.errorMessageOrNull()
                when (apiError.errorCodeOrNull()) {
                    // Code 20013 under BAD_REQUEST gives BadRequestMessage with the message.
                    20013 -> if (message != null) BadRequestMessage(message) else toDefaultGlobalError()
                    else -> toDefaultGlobalError()
                }
            }
            ErrorType.NOT_FOUND -> {
                val message = apiError.errorMessageOrNull()
                when (apiError.errorCodeOrNull()) {
                    // Code 20009 counts here only under NOT_FOUND; under BAD_REQUEST it gives the
                    // default error.
                    20009 -> if (message != null) NotFoundGlobalError(message) else toDefaultGlobalError()
                    else -> toDefaultGlobalError()
                }
            }
            else -> toDefaultGlobalError()
        }
    }

    val GLOBAL_ERROR_MAPPER_20: RemoteError.() -> GlobalError = {
        if (errorType == ErrorType.BAD_REQUEST) {
            val message = apiError.errorMessageOrNull()
            when (apiError.errorCodeOrNull()) {
                // Same rule as the BAD_REQUEST branch of GLOBAL_ERROR_MAPPER_19, without the
                // NOT_FOUND case.
                20013 -> if (message != null) BadRequestMessage(message) else toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
        } else {
            toDefaultGlobalError()
        }
    }

    val GLOBAL_ERROR_MAPPER_21: RemoteError.() -> GlobalError = {
        if (errorType == ErrorType.BAD_REQUEST) {
            val message = apiError.errorMessageOrNull()
            when (apiError.errorCodeOrNull()) {
                20009 -> if (message != null) NotFoundGlobalError(message) else toDefaultGlobalError()
                // RateLimited needs no message, so code 20015 never falls back to the default
                // error.
                20015 -> RateLimited
                else -> toDefaultGlobalError()
            }
        } else {
            toDefaultGlobalError()
        }
    }

    val GLOBAL_ERROR_MAPPER_22: RemoteError.() -> GlobalError = {
        when (errorType) {
            ErrorType.BAD_REQUEST -> when (apiError.errorCodeOrNull()) {
                // Codes 20001 and 20013 share one branch and both give BadRequestMessage.
                20001, 20013 -> apiError.errorMessageOrNull()?.let { BadRequestMessage(it) } ?: toDefaultGlobalError()
                20009 -> apiError.errorMessageOrNull()?.let { NotFoundGlobalError(it) } ?: toDefaultGlobalError()
                // MissingContent is returned for code 20006 whether or not a message exists.
                20006 -> MissingContent
                // These seven codes take the toGenericErrorOrAppInternalError result with no
                // default fallback.
                20007, 20008, 20010, 20012, 20014, 20011, 20004 -> apiError.toGenericErrorOrAppInternalError()
                // Code 20005 always gives app.state.GenericError, named in full here.
                20005 -> app.state.GenericError
                else -> toDefaultGlobalError()
            }
            else -> toDefaultGlobalError()
        }
    }

    val GLOBAL_ERROR_MAPPER_23: RemoteError.() -> GlobalError = {
        when (errorType) {
            ErrorType.BAD_REQUEST -> when (apiError.errorCodeOrNull()) {
                // Here code 20004 gives NotFoundGlobalError, while code 20009 has no branch and
                // gets the default error.
                20004 -> apiError.errorMessageOrNull()?.let { NotFoundGlobalError(it) } ?: toDefaultGlobalError()
                // Codes 20001, 20006, 20007 and 20008 all lead to ActivationFailed with the
                // message, spread across three branches.
                20001, 20008 -> apiError.errorMessageOrNull()?.let { ActivationFailed(it) } ?: toDefaultGlobalError()
                20006 -> apiError.errorMessageOrNull()?.let { ActivationFailed(it) } ?: toDefaultGlobalError()
                20007 -> apiError.errorMessageOrNull()?.let { ActivationFailed(it) } ?: toDefaultGlobalError()
                else -> toDefaultGlobalError()
            }
            else -> toDefaultGlobalError()
        }
    }

    /**
     * This and the next four HttpResponse mappers also return null for every response.
     */
    val NETWORK_CALL_NULL_24: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_25: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_26: HttpResponse.() -> GlobalError? = { null }

    val NETWORK_CALL_NULL_27: HttpResponse.() -> GlobalError? = { null }

    /**
     * Null for every response, like NULL_MAPPER_6.
     */
    val NULL_MAPPER_28: HttpResponse.() -> GlobalError? = { null }

    val SPECIFIC_ERROR_MAPPER_29: RemoteError.() -> ErrorResult<*, *> = {
        if (errorType == ErrorType.NOT_FOUND) Right(MissingFeedback) else Left(toDefaultGlobalError())
    }

}
