/*
 * Maps the results of network calls through a single Function1 whose behaviour depends only on a
 * fixed index, so each companion instance acts as a separate mapper. Success receivers take an
 * HttpResponse, ignore it, and return null, or Unit for index 13. Error mappers take a
 * RemoteError, match its status and then the API error code, and build a specific state only when
 * a message is present. Every other path ends in toDefaultGlobalError. Indices 4, 18 and 19 wrap
 * the outcome, using Right for user-specific errors and Left for global ones, so callers of those
 * instances must handle both sides.
 */
package app.network.api

import zenmevia.RemoteError
import app.loading.ErrorType
import app.paging2.Left
import app.paging2.Right
import app.state.Generic
import app.state.NotAuthorized
import app.state.NotFoundGlobalError
import support.toDefaultGlobalError
import com.pelnono.network.apirepresentation.errorCodeOrNull
import com.pelnono.network.apirepresentation.errorMessageOrNull
import com.pelnono.network.apirepresentation.toGenericErrorOrAppInternalError
import feedback.errors.AlreadyFollowingUser
import feedback.errors.AlreadyMutedUser
import feedback.errors.CannotAccessUserActivityError
import feedback.errors.NotFollowingUser
import feedback.errors.NotMutedUser
import http.HttpResponse
import kotlin.jvm.internal.Lambda

/**
 * Shared network-call receivers and error mappers, selected by [index].
 */
class NetworkErrorMapper(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Dispatches on index alone, so the same p1 can be mapped very differently by two instances.
     * arity is only passed to Lambda and is never read here.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // These indices only check that p1 is an HttpResponse and ignore its contents. The
            // cast throws if p1 is null or of another type.
            0, 1, 2, 5, 6, 7, 8, 9, 10, 11, 12, 20 -> {
                p1 as HttpResponse
                null
            }

            13 -> {
                // Performs the same check as the null-returning receivers but yields Unit, for
                // callers that need a non-null result.
                p1 as HttpResponse
                Unit
            }

            // Only a 400 with error code 20002 or 20007 and a non-null message gets a specific
            // state; every other case falls back to toDefaultGlobalError.
            3 -> {
                val remoteError = p1 as RemoteError
                if (remoteError.errorType == ErrorType.BAD_REQUEST) {
                    val errorRes = remoteError.apiError
                    // When errorCodeOrNull returns null, no code matches and the else branch
                    // produces the default global error.
                    when (errorRes.errorCodeOrNull()) {
                        20002 -> errorRes.errorMessageOrNull()?.let(::NotAuthorized) ?: remoteError.toDefaultGlobalError()
                        20007 -> errorRes.errorMessageOrNull()?.let(::Generic) ?: remoteError.toDefaultGlobalError()
                        else -> remoteError.toDefaultGlobalError()
                    }
                } else {
                    remoteError.toDefaultGlobalError()
                }
            }

            // Unlike index 3, the result is wrapped. Right carries CannotAccessUserActivityError
            // when a 400 has code 20002 and a message. Left carries the default global error in
            // every other case, including a 20002 with no message.
            4 -> {
                val remoteError = p1 as RemoteError
                if (remoteError.errorType == ErrorType.BAD_REQUEST) {
                    val errorRes = remoteError.apiError
                    when (errorRes.errorCodeOrNull()) {
                        20002 -> {
                            val message = errorRes.errorMessageOrNull()
                            if (message != null) {
                                Right(CannotAccessUserActivityError(message))
                            } else {
                                Left(remoteError.toDefaultGlobalError())
                            }
                        }
                        else -> Left(remoteError.toDefaultGlobalError())
                    }
                } else {
                    Left(remoteError.toDefaultGlobalError())
                }
            }

            // Works like index 3 but is keyed on NOT_FOUND: code 20002 with a message becomes
            // NotFoundGlobalError, and 20003 with a message becomes Generic. For example, a 404
            // with code 20003 and no message still falls back to toDefaultGlobalError.
            14 -> {
                val remoteError = p1 as RemoteError
                if (remoteError.errorType == ErrorType.NOT_FOUND) {
                    val errorRes = remoteError.apiError
                    when (errorRes.errorCodeOrNull()) {
                        20002 -> errorRes.errorMessageOrNull()?.let(::NotFoundGlobalError) ?: remoteError.toDefaultGlobalError()
                        20003 -> errorRes.errorMessageOrNull()?.let(::Generic) ?: remoteError.toDefaultGlobalError()
                        else -> remoteError.toDefaultGlobalError()
                    }
                } else {
                    remoteError.toDefaultGlobalError()
                }
            }

            // Keyed on BAD_REQUEST with codes 20002 and 20043. Index 16 below uses the same codes
            // and results but requires NOT_FOUND, so the two instances are not interchangeable.
            15 -> {
                val remoteError = p1 as RemoteError
                if (remoteError.errorType == ErrorType.BAD_REQUEST) {
                    val errorRes = remoteError.apiError
                    when (errorRes.errorCodeOrNull()) {
                        20002 -> errorRes.errorMessageOrNull()?.let(::NotFoundGlobalError) ?: remoteError.toDefaultGlobalError()
                        20043 -> errorRes.errorMessageOrNull()?.let(::Generic) ?: remoteError.toDefaultGlobalError()
                        else -> remoteError.toDefaultGlobalError()
                    }
                } else {
                    remoteError.toDefaultGlobalError()
                }
            }

            // Mirrors index 15 for NOT_FOUND. A BAD_REQUEST here always ends in
            // toDefaultGlobalError.
            16 -> {
                val remoteError = p1 as RemoteError
                if (remoteError.errorType == ErrorType.NOT_FOUND) {
                    val errorRes = remoteError.apiError
                    when (errorRes.errorCodeOrNull()) {
                        20002 -> errorRes.errorMessageOrNull()?.let(::NotFoundGlobalError) ?: remoteError.toDefaultGlobalError()
                        20043 -> errorRes.errorMessageOrNull()?.let(::Generic) ?: remoteError.toDefaultGlobalError()
                        else -> remoteError.toDefaultGlobalError()
                    }
                } else {
                    remoteError.toDefaultGlobalError()
                }
            }

            // Only code 20002 on a 404 is special; any other code or status goes to
            // toDefaultGlobalError.
            17 -> {
                val remoteError = p1 as RemoteError
                if (remoteError.errorType == ErrorType.NOT_FOUND) {
                    val errorRes = remoteError.apiError
                    when (errorRes.errorCodeOrNull()) {
                        20002 -> errorRes.errorMessageOrNull()?.let(::NotFoundGlobalError) ?: remoteError.toDefaultGlobalError()
                        else -> remoteError.toDefaultGlobalError()
                    }
                } else {
                    remoteError.toDefaultGlobalError()
                }
            }

            // Reads apiError before checking the status, because both ordinal branches use it.
            // Every path returns a Left or a Right.
            18 -> {
                val remoteError = p1 as RemoteError
                val errorRes = remoteError.apiError
                // Branches on the position of the status within its enum
                when (remoteError.errorType.ordinal) {
                    // Because matching is by ordinal, reordering the ErrorType entries changes
                    // which status reaches this branch. At ordinal 3, codes 20034 and 20032 with a
                    // message become AlreadyMutedUser and NotMutedUser inside Right. Code 20047
                    // yields Generic but still inside Left, so callers treat it as a global error.
                    3 -> {
                        when (errorRes.errorCodeOrNull()) {
                            20034 -> {
                                val message = errorRes.errorMessageOrNull()
                                if (message != null) {
                                    Right(AlreadyMutedUser(message))
                                } else {
                                    Left(remoteError.toDefaultGlobalError())
                                }
                            }
                            20032 -> {
                                val message = errorRes.errorMessageOrNull()
                                if (message != null) {
                                    Right(NotMutedUser(message))
                                } else {
                                    Left(remoteError.toDefaultGlobalError())
                                }
                            }
                            20047 -> Left(errorRes.errorMessageOrNull()?.let(::Generic) ?: remoteError.toDefaultGlobalError())
                            else -> Left(remoteError.toDefaultGlobalError())
                        }
                    }
                    // At ordinal 4, only code 20002 is special, and it stays in Left as
                    // NotFoundGlobalError. Every other ordinal goes to Left with the default
                    // error.
                    4 -> {
                        when (errorRes.errorCodeOrNull()) {
                            20002 -> Left(errorRes.errorMessageOrNull()?.let(::NotFoundGlobalError) ?: remoteError.toDefaultGlobalError())
                            else -> Left(remoteError.toDefaultGlobalError())
                        }
                    }
                    else -> Left(remoteError.toDefaultGlobalError())
                }
            }

            // Only FORBIDDEN responses are examined. AlreadyFollowingUser and NotFollowingUser go
            // into Right when a message exists. Codes 20002 and 20039, and any case without a
            // message, go into Left.
            19 -> {
                val remoteError = p1 as RemoteError
                if (remoteError.errorType == ErrorType.FORBIDDEN) {
                    val errorRes = remoteError.apiError
                    when (errorRes.errorCodeOrNull()) {
                        20002 -> Left(errorRes.errorMessageOrNull()?.let(::NotFoundGlobalError) ?: remoteError.toDefaultGlobalError())
                        20033 -> {
                            val message = errorRes.errorMessageOrNull()
                            if (message != null) {
                                Right(AlreadyFollowingUser(message))
                            } else {
                                Left(remoteError.toDefaultGlobalError())
                            }
                        }
                        // Code 20039 skips the message check and delegates entirely to
                        // toGenericErrorOrAppInternalError on the API error.
                        20039 -> Left(errorRes.toGenericErrorOrAppInternalError())
                        20032 -> {
                            val message = errorRes.errorMessageOrNull()
                            if (message != null) {
                                Right(NotFollowingUser(message))
                            } else {
                                Left(remoteError.toDefaultGlobalError())
                            }
                        }
                        else -> Left(remoteError.toDefaultGlobalError())
                    }
                } else {
                    Left(remoteError.toDefaultGlobalError())
                }
            }

            else -> {
                // Reached by index 21 and by any index outside 0 to 20, which are all treated as
                // null-returning receivers.
                p1 as HttpResponse
                null
            }
        }
    }

    /**
     * Each instance is built once with arity 1 and a distinct index from 0 to 21. A caller chooses
     * the mapping behaviour by choosing which field to reference, so changing an index here
     * silently swaps the mapper.
     */
    companion object {
        @JvmField
        val voidCallOne = NetworkErrorMapper(1, 0)

        @JvmField
        val voidCallTwo = NetworkErrorMapper(1, 1)

        @JvmField
        val voidCallThree = NetworkErrorMapper(1, 2)

        @JvmField
        val badRequestGlobalError = NetworkErrorMapper(1, 3)

        @JvmField
        val badRequestErrorOrSpecificError = NetworkErrorMapper(1, 4)

        @JvmField
        val voidCallFour = NetworkErrorMapper(1, 5)

        @JvmField
        val voidCallFive = NetworkErrorMapper(1, 6)

        @JvmField
        val voidCallSix = NetworkErrorMapper(1, 7)

        @JvmField
        val voidCallSeven = NetworkErrorMapper(1, 8)

        @JvmField
        val voidCallEight = NetworkErrorMapper(1, 9)

        @JvmField
        val voidCallNine = NetworkErrorMapper(1, 10)

        @JvmField
        val voidCallTen = NetworkErrorMapper(1, 11)

        @JvmField
        val voidCallEleven = NetworkErrorMapper(1, 12)

        /**
         * The only instance that returns Unit rather than null.
         */
        @JvmField
        val unitCallOne = NetworkErrorMapper(1, 13)

        @JvmField
        val notFoundGlobalError = NetworkErrorMapper(1, 14)

        @JvmField
        val badRequestGlobalErrorAlt = NetworkErrorMapper(1, 15)

        @JvmField
        val notFoundGlobalErrorAlt = NetworkErrorMapper(1, 16)

        @JvmField
        val notFoundTargetGlobalError = NetworkErrorMapper(1, 17)

        /**
         * Depends on the ErrorType ordinals 3 and 4 rather than on named statuses.
         */
        @JvmField
        val errorOrSpecificErrorByOrdinal = NetworkErrorMapper(1, 18)

        @JvmField
        val forbiddenErrorOrSpecificError = NetworkErrorMapper(1, 19)

        @JvmField
        val voidCallTwelve = NetworkErrorMapper(1, 20)

        /**
         * Index 21 has no case of its own and uses the else branch.
         */
        @JvmField
        val voidCallThirteen = NetworkErrorMapper(1, 21)
    }
}
