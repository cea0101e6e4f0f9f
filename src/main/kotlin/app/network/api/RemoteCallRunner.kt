package app.network.api

import app.logging.LogCategory
import app.paging2.AbstractTask
import app.paging2.Failure
import app.state.DefaultError
import app.state.GlobalError
import app.state.InvalidResponseError
import app.state.NetworkError
import app.threaddetail2.Logger
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Call
import retrofit2.Response

/**
 * Runs the API calls of the remote data stores: the call on the IO dispatcher, its answer through
 * the store's mappers, and any failure on the way logged under the store's tag and turned into a
 * GlobalError.
 */
object RemoteCallRunner {

    /**
     * Runs [block], which reports the HTTP status through its argument; a failure is logged and
     * its GlobalError handed to [errorMapper].
     */
    @JvmStatic
    suspend fun run(
        store: ApiServiceAdapter,
        tag: String,
        errorMapper: (GlobalError) -> Any?,
        block: suspend (suspend (Int) -> Unit) -> Any?
    ): Any? = try {
        block { }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.log(LogCategory.LEGACY_KT, tag, throwable = e)
        errorMapper(
            when (e) {
                is JsonDataException, is JsonEncodingException -> InvalidResponseError
                is IOException, is RuntimeException -> NetworkError
                else -> DefaultError(e)
            }
        )
    }

    /**
     * Runs [call]: a valid body (checked by [validator] on its data and additional data) is mapped
     * by [dataMapper], [additionalDataMapper] and [transformer] into a Success; a failed response
     * goes to [errorMapper].
     */
    @JvmStatic
    suspend fun performRequest(
        call: Call<*>,
        dataMapper: (Response<*>) -> Any?,
        additionalDataMapper: (Response<*>) -> Any?,
        errorMapper: (Response<*>) -> AbstractTask,
        validator: (Any?, Any?) -> Boolean,
        transformer: (Any?, Any?) -> Any?,
        store: ApiServiceAdapter,
        tag: String
    ): Any? {
        val handler = NetworkCallHandler(validator, transformer, dataMapper, additionalDataMapper, store, errorMapper) {
            call.execute()
        }
        return run(store, tag, ::Failure) { status -> handler(status) }
    }

    /** Runs [call], whose answer carries no data: Success(Unit), or [errorMapper]'s Failure. */
    @JvmStatic
    suspend fun performRequest(
        call: Call<*>,
        errorMapper: ((Response<*>) -> Failure)?,
        store: ApiServiceAdapter,
        tag: String
    ): Any? {
        val handler = ResponseStatusHandler(errorMapper) { call.execute() }
        return run(store, tag, ::Failure) { status -> handler(status) }
    }
}
