/*
 * Turns failed HTTP responses into the app's error states. Most GLOBAL_ERROR lambdas first check
 * the response status, and only for one status read the API error's code and message to pick a
 * specific ErrorModel. Any other status, unknown code or missing message goes to
 * AppUtils.mapErrorToState, the shared fallback. The same numeric code means different things in
 * different lambdas, so each mapper belongs with the endpoint whose codes it knows. The two
 * _OR_SPECIFIC_ mappers return an Either, with Left for error states and Right for feedback error
 * types, and VALIDATION_ERROR_18 looks at field validation before any status. The file also
 * declares RequestScope extension lambdas that each return null.
 */
package app.network.api

import app.loading.ErrorType
import http.HttpResponse
import app.paging2.Either
import app.paging2.Left
import app.paging2.Right
import app.state.AdditionalInfoNotFound
import app.state.ErrorModel
import app.state.EventNotFound
import app.state.FieldError
import app.state.GroupNotFound
import app.state.Generic
import app.state.InvalidAction
import app.state.InvalidCursorValue
import app.state.MerchantNotFound
import app.state.NoAction
import app.state.NoIgnoredUser
import app.state.None
import app.state.NotAuthorized
import app.state.NotFoundGlobalError
import app.state.ThreadOperationError
import app.state.ThreadNotFound
import app.state.ValidationErrors
import app.support.AppUtils
import com.pelnono.network.apirepresentation.PostThreadValidationError
import com.pelnono.network.apirepresentation.errorCodeOrNull
import com.pelnono.network.apirepresentation.errorMessageOrNull
import com.pelnono.network.apirepresentation.toGenericErrorOrAppInternalError
import feedback.errors.AdditionalInfoAlreadyLiked
import feedback.errors.AdditionalInfoAlreadyUnliked
import feedback.errors.CouldNotVoteError
import feedback.errors.ThreadAlreadyVotedOnError
import networking.RequestScope

internal val NETWORK_CALL_0: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_1: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_2: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_3: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_4: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_5: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_6: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_7: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_8: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_9: RequestScope.() -> Any? =
    { null }

internal val NETWORK_CALL_10: RequestScope.() -> Any? =
    { null }

/**
 * Only a BAD_REQUEST with code 20001 and a non-null message becomes AdditionalInfoNotFound
 * carrying that message. For example, a BAD_REQUEST with code 20002, or any NOT_FOUND, goes to the
 * fallback unchanged.
 */
val GLOBAL_ERROR_11: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode != ErrorType.BAD_REQUEST) {
            // The labeled early return leaves the lambda before apiError is read, so the API error
            // body is only inspected for BAD_REQUEST.
            return@errorReturn AppUtils.mapErrorToState(response)
        }
        val apiError = response.apiError
        val errorCode = apiError.errorCodeOrNull()
        if (errorCode == 20001) {
            val errorMessage = apiError.errorMessageOrNull()
            // A specific model is built only when the API supplies a message. A null message on a
            // matching code still falls back, and most branches in this file follow the same
            // pattern.
            if (errorMessage != null)
                AdditionalInfoNotFound(errorMessage)
            else
                AppUtils.mapErrorToState(response)
        } else {
            AppUtils.mapErrorToState(response)
        }
    }

/**
 * For BAD_REQUEST, 20001 is read as a missing thread and 20006 as missing additional info. Codes
 * 20002, 20007 and 40001 are converted from the API error alone.
 */
val GLOBAL_ERROR_12: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode != ErrorType.BAD_REQUEST) {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
        val apiError = response.apiError
        // errorCodeOrNull can yield null. A null subject equals none of the integer branches, so
        // it lands in else and reaches the fallback.
        when (apiError.errorCodeOrNull()) {
            20001 -> {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    ThreadNotFound(errorMessage)
                else
                    AppUtils.mapErrorToState(response)
            }

            // The conversion works on apiError rather than the whole response, so these codes skip
            // the AppUtils.mapErrorToState call made by the other branches.
            20007 -> apiError.toGenericErrorOrAppInternalError()
            20006 -> {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    AdditionalInfoNotFound(errorMessage)
                else
                    AppUtils.mapErrorToState(response)
            }

            20002 -> apiError.toGenericErrorOrAppInternalError()
            40001 -> apiError.toGenericErrorOrAppInternalError()
            else -> AppUtils.mapErrorToState(response)
        }
    }

/**
 * Same shape as GLOBAL_ERROR_12, but 20023 becomes InvalidAction. The if is the lambda's last
 * expression, so the labeled return in its else branch gives the same result as simply yielding
 * the value.
 */
val GLOBAL_ERROR_13: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val apiError = response.apiError
            when (apiError.errorCodeOrNull()) {
                20001 -> {
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        ThreadNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20023 -> {
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        InvalidAction(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20002 -> apiError.toGenericErrorOrAppInternalError()
                else -> AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

/**
 * Only 20104 depends on the message and becomes ThreadNotFound. Codes 20100, 20102, 20103 and
 * 20105 are converted from the API error whatever the message says.
 */
val GLOBAL_ERROR_14: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val apiError = response.apiError
            // The message is read once before the when, even for codes that never use it.
            val errorMessage = apiError.errorMessageOrNull()
            when (apiError.errorCodeOrNull()) {
                20100 -> apiError.toGenericErrorOrAppInternalError()
                20103 -> apiError.toGenericErrorOrAppInternalError()
                20102 -> apiError.toGenericErrorOrAppInternalError()
                20104 -> {
                    if (errorMessage != null)
                        ThreadNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20105 -> apiError.toGenericErrorOrAppInternalError()
                else -> AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

/**
 * Branches on statusCode.ordinal, the constant's declaration position in its enum, instead of on
 * named constants. Inserting or reordering constants in that enum silently changes which statuses
 * reach the branches for 4 and 2.
 */
val GLOBAL_ERROR_15: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        when (response.statusCode.ordinal) {
            // Ordinal 4 with error code 20001 and a message gives ThreadNotFound; anything
            // else at this ordinal falls back to the generic mapping.
            4 -> {
                val apiError = response.apiError
                if (apiError.errorCodeOrNull() == 20001) {
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        ThreadNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                } else {
                    AppUtils.mapErrorToState(response)
                }
            }

            // At ordinal 2, code 3 with a message becomes NotAuthorized and 20013 with a message
            // becomes Generic. Every other code at this ordinal falls back.
            2 -> {
                val apiError = response.apiError
                when (apiError.errorCodeOrNull()) {
                    3 -> {
                        val errorMessage = apiError.errorMessageOrNull()
                        if (errorMessage != null)
                            NotAuthorized(errorMessage)
                        else
                            AppUtils.mapErrorToState(response)
                    }

                    20013 -> {
                        val errorMessage = apiError.errorMessageOrNull()
                        if (errorMessage != null)
                            Generic(errorMessage)
                        else
                            AppUtils.mapErrorToState(response)
                    }

                    else -> AppUtils.mapErrorToState(response)
                }
            }

            else -> AppUtils.mapErrorToState(response)
        }
    }

/**
 * Callers must handle both sides. Left always carries an ErrorModel, and Right carries
 * AdditionalInfoAlreadyUnliked or AdditionalInfoAlreadyLiked for the like and unlike codes. Any
 * status other than BAD_REQUEST gives Left with the fallback.
 */
val GLOBAL_ERROR_OR_SPECIFIC_16: (HttpResponse) -> Either<ErrorModel, Any> =
    errorReturn@{ response ->
        if (response.statusCode != ErrorType.BAD_REQUEST) {
            return@errorReturn Left(AppUtils.mapErrorToState(response))
        }
        val apiError = response.apiError
        when (apiError.errorCodeOrNull()) {
            // Codes in one branch share one outcome. Without a message, the Right result is
            // dropped and the fallback is returned as Left instead.
            20002, 20006 -> {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    Right(AdditionalInfoAlreadyUnliked(errorMessage))
                else
                    Left(AppUtils.mapErrorToState(response))
            }

            20003, 20004 -> {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    Right(AdditionalInfoAlreadyLiked(errorMessage))
                else
                    Left(AppUtils.mapErrorToState(response))
            }

            // This branch always ends on Left: AdditionalInfoNotFound when a message exists,
            // otherwise the fallback.
            20001, 20009 -> {
                val errorMessage = apiError.errorMessageOrNull()
                val errorModel = if (errorMessage != null)
                    AdditionalInfoNotFound(errorMessage)
                else
                    AppUtils.mapErrorToState(response)
                Left(errorModel)
            }

            else -> Left(AppUtils.mapErrorToState(response))
        }
    }

/**
 * Only BAD_REQUEST reaches the code lookup. Every other status, including a null code, ends in
 * AppUtils.mapErrorToState.
 */
val GLOBAL_ERROR_17: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        when (response.statusCode) {
            ErrorType.BAD_REQUEST -> {
                val apiError = response.apiError
                // The message is read up front but only used by 20001, 20005 and 20012.
                val errorMessage = apiError.errorMessageOrNull()
                when (apiError.errorCodeOrNull()) {
                    20001, 20005 -> {
                        if (errorMessage != null)
                            ThreadNotFound(errorMessage)
                        else
                            AppUtils.mapErrorToState(response)
                    }

                    20010 -> apiError.toGenericErrorOrAppInternalError()
                    20012 -> {
                        if (errorMessage != null)
                            InvalidAction(errorMessage)
                        else
                            AppUtils.mapErrorToState(response)
                    }

                    // Code 20003 gives None whatever the message. It is the only branch here that
                    // neither reads the message nor falls back.
                    20003 -> None
                    20004 -> apiError.toGenericErrorOrAppInternalError()
                    20002 -> apiError.toGenericErrorOrAppInternalError()
                    20011 -> apiError.toGenericErrorOrAppInternalError()
                    20007 -> apiError.toGenericErrorOrAppInternalError()
                    20006 -> apiError.toGenericErrorOrAppInternalError()
                    20009 -> apiError.toGenericErrorOrAppInternalError()
                    else -> AppUtils.mapErrorToState(response)
                }
            }

            else -> AppUtils.mapErrorToState(response)
        }
    }

/**
 * The cast requires validation to be null or a PostThreadValidationError; any other type throws
 * ClassCastException instead of reaching the fallback. Validation is inspected for every status,
 * so a non-empty list wins even when the status is not BAD_REQUEST.
 */
val VALIDATION_ERROR_18: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        val apiError = response.apiError
        // Field validation errors take precedence over the error code.
        val validationError = (apiError.validation as PostThreadValidationError?)
            ?.validationErrorList
            ?.takeIf { it.isNotEmpty() }
            ?.entries
            ?.map { FieldError(it.key, it.value) }
            ?.let { ValidationErrors(it) }

        // A list with two entries yields ValidationErrors holding two FieldErrors, built from each
        // entry's key and value in the map's iteration order. An empty list becomes null through
        // takeIf, so control continues to the code-based mapping below.
        if (validationError != null) {
            return@errorReturn validationError
        }
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val errorCode2Nullable = apiError.errorCodeOrNull()
            val errorMessageNullable = apiError.errorMessageOrNull()
            when (errorCode2Nullable) {
                // All six codes share one outcome: Generic with the message, or the fallback when
                // the message is null.
                20005, 20006, 20013, 20017, 20018, 20020 -> {
                    if (errorMessageNullable != null)
                        Generic(errorMessageNullable)
                    else
                        AppUtils.mapErrorToState(response)
                }

                // Codes 20008 and 20009 both give ThreadNotFound.
                20008 -> {
                    if (errorMessageNullable != null)
                        ThreadNotFound(errorMessageNullable)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20009 -> {
                    if (errorMessageNullable != null)
                        ThreadNotFound(errorMessageNullable)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20010 -> {
                    if (errorMessageNullable != null)
                        NotAuthorized(errorMessageNullable)
                    else
                        AppUtils.mapErrorToState(response)
                }

                // Here 40001 means missing additional info, while GLOBAL_ERROR_12 sends the same
                // code to toGenericErrorOrAppInternalError.
                40001 -> {
                    if (errorMessageNullable != null)
                        AdditionalInfoNotFound(errorMessageNullable)
                    else
                        AppUtils.mapErrorToState(response)
                }

                // The message only decides the branch. NoAction here and NoIgnoredUser for 20041
                // carry no text, yet a null message still sends either code to the fallback.
                20015 -> {
                    if (errorMessageNullable != null)
                        NoAction
                    else
                        AppUtils.mapErrorToState(response)
                }

                20041 -> {
                    if (errorMessageNullable != null)
                        NoIgnoredUser
                    else
                        AppUtils.mapErrorToState(response)
                }

                else -> AppUtils.mapErrorToState(response)
            }
        } else {
            AppUtils.mapErrorToState(response)
        }
    }

/**
 * For BAD_REQUEST, only two codes are special: 20001 becomes ThreadNotFound when a message exists,
 * and 20004 is converted from the API error.
 */
val GLOBAL_ERROR_19: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val apiError = response.apiError
            when (apiError.errorCodeOrNull()) {
                20001 -> {
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        ThreadNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20004 -> apiError.toGenericErrorOrAppInternalError()
                else -> AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

/**
 * The narrowest BAD_REQUEST mapper. Code 20001 with a message becomes ThreadNotFound and
 * everything else falls back, mirroring what GLOBAL_ERROR_23 does for NOT_FOUND.
 */
val GLOBAL_ERROR_20: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val apiError = response.apiError
            if (apiError.errorCodeOrNull() == 20001) {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    ThreadNotFound(errorMessage)
                else
                    AppUtils.mapErrorToState(response)
            } else {
                AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

val GLOBAL_ERROR_21: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val apiError = response.apiError
            when (apiError.errorCodeOrNull()) {
                20001 -> {
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        ThreadNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                // Code 3 is matched under BAD_REQUEST here, whereas GLOBAL_ERROR_15 only matches
                // it at ordinal 2.
                3 -> {
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        NotAuthorized(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                else -> AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

/**
 * In this mapper, 20001 means a missing merchant rather than a thread. Each of the five codes
 * needs a message to produce its model, or it falls back.
 */
val GLOBAL_ERROR_22: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val apiError = response.apiError
            val errorMessage = apiError.errorMessageOrNull()
            when (apiError.errorCodeOrNull()) {
                20001 -> {
                    if (errorMessage != null)
                        MerchantNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20033 -> {
                    if (errorMessage != null)
                        InvalidCursorValue(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20005 -> {
                    if (errorMessage != null)
                        EventNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20019 -> {
                    if (errorMessage != null)
                        NotFoundGlobalError(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                20014 -> {
                    if (errorMessage != null)
                        GroupNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                else -> AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

/**
 * This mapper checks NOT_FOUND rather than BAD_REQUEST, so a 20001 code on a BAD_REQUEST response
 * does not become ThreadNotFound.
 */
val GLOBAL_ERROR_23: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.NOT_FOUND) {
            val apiError = response.apiError
            if (apiError.errorCodeOrNull() == 20001) {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    ThreadNotFound(errorMessage)
                else
                    AppUtils.mapErrorToState(response)
            } else {
                AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

/**
 * Codes 3 and 20006 give Right with feedback vote errors. Every other code or status gives Left.
 */
val GLOBAL_ERROR_OR_SPECIFIC_24: (HttpResponse) -> Either<ErrorModel, Any> =
    errorReturn@{ response ->
        if (response.statusCode != ErrorType.BAD_REQUEST) {
            return@errorReturn Left(AppUtils.mapErrorToState(response))
        }
        val apiError = response.apiError
        when (apiError.errorCodeOrNull()) {
            20100 -> {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    Left(Generic(errorMessage))
                else
                    Left(AppUtils.mapErrorToState(response))
            }

            // Both Right branches pass the message through even when it is null. CouldNotVoteError
            // and ThreadAlreadyVotedOnError are therefore built without the null fallback used by
            // the Left branches.
            3 -> Right(CouldNotVoteError(apiError.errorMessageOrNull()))
            20005 -> {
                val errorMessage = apiError.errorMessageOrNull()
                if (errorMessage != null)
                    Left(ThreadNotFound(errorMessage))
                else
                    Left(AppUtils.mapErrorToState(response))
            }

            20007 -> Left(apiError.toGenericErrorOrAppInternalError())
            20006 -> Right(ThreadAlreadyVotedOnError(apiError.errorMessageOrNull()))
            // Code 20009 yields Left(NoAction) without reading the message.
            20009 -> Left(NoAction)
            else -> Left(AppUtils.mapErrorToState(response))
        }
    }

/**
 * Here 20001 is converted from the API error, while most other mappers in this file read 20001 as
 * a not-found case.
 */
val GLOBAL_ERROR_25: (HttpResponse) -> ErrorModel =
    errorReturn@{ response ->
        if (response.statusCode == ErrorType.BAD_REQUEST) {
            val apiError = response.apiError
            when (apiError.errorCodeOrNull()) {
                20001 -> apiError.toGenericErrorOrAppInternalError()
                20005 -> {
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        ThreadNotFound(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                // ThreadOperationError, not ThreadNotFound, is used for 20006, so callers
                // see an operation error, not a missing thread.
                20006 -> {
                    // With a message, 20006 gives ThreadOperationError(message). For example, code
                    // 20006 with no message goes to AppUtils.mapErrorToState like any unknown
                    // code.
                    val errorMessage = apiError.errorMessageOrNull()
                    if (errorMessage != null)
                        ThreadOperationError(errorMessage)
                    else
                        AppUtils.mapErrorToState(response)
                }

                else -> AppUtils.mapErrorToState(response)
            }
        } else {
            return@errorReturn AppUtils.mapErrorToState(response)
        }
    }

val NETWORK_CALL_26: RequestScope.() -> Any? =
    { null }

val NETWORK_CALL_27: RequestScope.() -> Any? =
    { null }

val NETWORK_CALL_28: RequestScope.() -> Any? =
    { null }

val NETWORK_CALL_29: RequestScope.() -> Any? =
    { null }
