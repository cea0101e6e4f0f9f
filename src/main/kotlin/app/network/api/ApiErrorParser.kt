package app.network.api

import app.loading.ErrorType
import app.logging.LogCategory
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.Left
import app.state.GlobalError
import app.state.InvalidResponseError
import app.threaddetail2.Logger
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.exception.InvalidDataFromApiException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import retrofit2.Response
import zenmevia.RemoteError

/**
 * Reads the answer of an API call: the data of a successful body, and the error body of a failed
 * one, which a store's error mapper turns into its error.
 */
object ApiErrorParser {

    /** The data of a successful body; the body must be an ApiSuccessRepresentation. */
    @JvmStatic
    fun parseBody(response: Response<*>): Any? = (response.body() as ApiSuccessRepresentation<*, *>).data

    /**
     * The store's error for a failed response: its error body (no validation part) mapped by the
     * store's createResponseConverter.
     */
    @JvmStatic
    fun handleResponse(store: ApiServiceAdapter, moshi: Moshi, response: Response<*>): Failure {
        val adapter = moshi.adapter<ApiErrorRepresentation<Void>>(
            Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        )
        return Failure(store.createResponseConverter(response, adapter))
    }

    /** The error body mapped by [mapper]; an unreadable body gives InvalidResponseError. */
    @JvmStatic
    fun parseError(response: Response<*>, adapter: JsonAdapter<*>, mapper: (RemoteError) -> GlobalError): GlobalError =
        readError(response, adapter)?.let(mapper) ?: InvalidResponseError

    /** Like [parseError], for mappers that tell a call's own errors (Right) from global ones (Left). */
    @JvmStatic
    fun parseErrorResult(response: Response<*>, adapter: JsonAdapter<*>, mapper: (RemoteError) -> ErrorResult<*, *>): ErrorResult<*, *> =
        readError(response, adapter)?.let(mapper) ?: Left(InvalidResponseError)

    /** The error body of [response] read by [adapter], or null when it cannot be read (logged). */
    @JvmStatic
    fun readError(response: Response<*>, adapter: JsonAdapter<*>): RemoteError? {
        try {
            val representation = adapter.fromJson(response.errorBody()!!.string()) as ApiErrorRepresentation<*>?
            if (representation != null) {
                return RemoteError(ErrorType.fromCode(response.code()), representation)
            }
            Logger.log(LogCategory.LEGACY_KT, "RemoteDataStore", throwable = InvalidDataFromApiException())
        } catch (e: IOException) {
            Logger.log(LogCategory.LEGACY_KT, "RemoteDataStore", throwable = e)
        }
        return null
    }
}
