/*
 * A suspend function object that runs one Retrofit call and turns its response into Success or
 * Failure. The work runs inside RemoteCallRunner.run, which also receives the data store, the tag
 * and ::Failure. The call executes on Dispatchers.IO, and the status code is reported through the
 * runner's callback before the body is examined. A body is treated as ApiSuccessRepresentation:
 * its data and additionalData must pass isValid before the two mappers run and combine merges
 * their results. With no body, status 202 and 204 succeed with Unit, and any other code goes to
 * failureHandler.
 */
package app.network.api

import app.logging.LogCategory
import app.state.InvalidResponseError
import app.threaddetail2.Logger
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.exception.InvalidDataFromApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

/**
 * Every mapper receives the whole Response rather than the extracted data. failureHandler must
 * return an AbstractTask, because its result is cast to one.
 */
class RemoteDataStoreCallContinuation(
    private val request: Call<*>,
    private val dataMapper: (Response<*>) -> Any?,
    private val additionalMapper: (Response<*>) -> Any?,
    private val failureHandler: (Response<*>) -> Any?,
    private val isValid: (Any?, Any?) -> Boolean,
    private val combine: (Any?, Any?) -> Any?,
    private val dataStore: ApiServiceAdapter,
    private val tag: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return RemoteCallRunner.run(
            dataStore,
            tag,
            ::Failure
        ) { onStatusCode ->
            val response = withContext(Dispatchers.IO) { request.execute() }
            // A null body takes the no-content branch. A non-null body of any other type throws a
            // ClassCastException.
            val representation = response.body() as ApiSuccessRepresentation<*, *>?
            val code = response.code()
            // The code is reported for every response, including the ones that end as failures.
            onStatusCode(code)
            if (representation != null) {
                val data = representation.data
                val additionalData = representation.additionalData
                // isValid sees the raw data and additionalData. The mappers that follow reparse
                // from the Response itself.
                if (isValid(data, additionalData)) {
                    val mappedData = dataMapper(response)
                    val mappedAdditionalData = additionalMapper(response)
                    val combined = combine(mappedData, mappedAdditionalData)
                    Success(combined)
                } else {
                    // The exception is created only to be logged and is never thrown. The call
                    // ends in Failure(InvalidResponseError).
                    Logger.log(
                        LogCategory.LEGACY_KT,
                        "RemoteDataStore",
                        "makeNetworkCall() API response is not valid."
                    )
                    Logger.log(
                        LogCategory.LEGACY_KT,
                        "RemoteDataStore",
                        throwable = InvalidDataFromApiException()
                    )
                    Failure(InvalidResponseError)
                }
            } else {
                val statusCode = response.code()
                // Accepted and No Content responses carry no body but still succeed.
                if (statusCode == 202 || statusCode == 204) {
                    Success(Unit)
                } else {
                    // Every bodyless status other than 202 and 204, including 200, is handed to
                    // the failure handler.
                    failureHandler(response) as AbstractTask
                }
            }
        }
    }
}
