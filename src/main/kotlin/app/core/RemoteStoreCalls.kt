package app.core

import app.network.api.ApiErrorParser
import app.network.api.ApiServiceAdapter
import app.network.api.RemoteCallRunner
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.state.InvalidResponseError
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import support.toDefaultGlobalError

/**
 * Runs a remote store's [call] on the IO dispatcher. A response that [successValidator] accepts
 * becomes Success([dataMapper] of the data read by [okMapper] and the response); any other goes
 * to [errorMapper], whose error [defaultErrorValidator] turns into the result. An exception on the
 * way is logged under [descriptor] and ends as Failure(its GlobalError).
 */
suspend fun <T, I, A> ApiServiceAdapter.internalDealDetails(
    call: Call<T>,
    okMapper: (Response<T>) -> I,
    errorMapper: (Response<T>) -> A,
    successValidator: (Response<T>) -> Boolean,
    dataMapper: (I, Response<T>) -> Any?,
    defaultErrorValidator: (A, Response<T>) -> AbstractTask,
    descriptor: String,
): AbstractTask = RemoteCallRunner.run(this, descriptor, ::Failure) {
    val response = withContext(Dispatchers.IO) { call.execute() }
    if (successValidator(response)) {
        Success(dataMapper(okMapper(response), response))
    } else {
        defaultErrorValidator(errorMapper(response), response)
    }
} as AbstractTask

/**
 * The error of a failed [response]: its error body read by [adapter] and mapped to the default
 * GlobalError; a body that cannot be read gives [fallback]'s error, or InvalidResponseError when
 * it gives none.
 */
fun responseConverter(response: Response<*>, adapter: JsonAdapter<*>, fallback: () -> GlobalError?): GlobalError =
    ApiErrorParser.readError(response, adapter)?.toDefaultGlobalError() ?: fallback() ?: InvalidResponseError
