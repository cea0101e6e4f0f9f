package app.network.api

import app.core.responseConverter
import app.paging2.Failure
import app.paging2.Left
import app.state.GlobalError
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.squareup.moshi.Types
import retrofit2.Response

/*
 * The error mappers ThreadRepositoryImpl hands to each thread call. This version of the store maps
 * every thread error the default way (its own toThreadSpecificError / toThreadListSpecificError:
 * the error body, no validation part, through responseConverter with no fallback), so these do
 * the same. The two calls run through requestUpdate (likes of an additional info, votes) tell a
 * global error (Left) from their own (Right): their errors come back as Left.
 */

private fun ThreadRemoteDataStoreImpl.readError(result: Response<*>): GlobalError {
    val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
    val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(type)
    return responseConverter(result, adapter) { null }
}

/** A failed like / unlike of an additional info (update call: global errors as Left). */
fun ThreadRemoteDataStoreImpl.toLikeAdditionalInfoSpecificError(result: Response<*>): Failure = Failure(Left(readError(result)))

/** A failed vote (update call: global errors as Left). */
fun ThreadRemoteDataStoreImpl.toThreadVoteSpecificError(result: Response<*>): Failure = Failure(Left(readError(result)))

/** A failed subscribe / unsubscribe. */
fun ThreadRemoteDataStoreImpl.toSubscriptionSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed save / unsave (bookmark). */
fun ThreadRemoteDataStoreImpl.toBookmarkSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed code claim. */
fun ThreadRemoteDataStoreImpl.toClaimCodeSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed post, edit or delete of an additional info. */
fun ThreadRemoteDataStoreImpl.toAdditionalInfoSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed set / delete of a thread's expiry. */
fun ThreadRemoteDataStoreImpl.toThreadExpirySpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed post or delete of a thread update. */
fun ThreadRemoteDataStoreImpl.toUpdateSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed read of a thread's suggestions. */
fun ThreadRemoteDataStoreImpl.toSuggestionsSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed read of the users who liked an additional info. */
fun ThreadRemoteDataStoreImpl.toAdditionalInfoLikerListSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed read of a thread for its edit form. */
fun ThreadRemoteDataStoreImpl.toGetThreadForEditionSpecificError(result: Response<*>): Failure = Failure(readError(result))

/** A failed thread report. */
fun ThreadRemoteDataStoreImpl.toPostThreadReportSpecificError(result: Response<*>): Failure = Failure(readError(result))
