package app.core

import app.network.api.ApiServiceAdapter
import app.network.api.NetworkCallHandler
import app.network.api.RemoteCallRunner
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import retrofit2.Call
import retrofit2.Response

/**
 * Runs a remote store's [call] (on the IO dispatcher, through [NetworkCallHandler]): a body whose
 * data [validator] accepts becomes Success([transformer] of the data read by [dataMapper] and the
 * additional data read by [additionalDataMapper]); a failed response goes to [errorMapper]; an
 * exception on the way is logged under [tag] and ends as Failure(its GlobalError).
 */
suspend fun requestData(
    call: Call<*>,
    additionalDataMapper: (Response<*>) -> Any?,
    dataMapper: Function1<Nothing, Any?>,
    errorMapper: (Response<*>) -> Any?,
    validator: Function2<Nothing, Nothing, Any?>,
    transformer: Function2<Nothing, Nothing, Any?>,
    store: ApiServiceAdapter,
    tag: String,
): AbstractTask =
    runCall(call, additionalDataMapper, dataMapper, errorMapper, validator, transformer, store, tag) { Failure(it) }

/**
 * [requestData] for calls whose errors the caller tells apart as global (Left) or its own (Right):
 * an exception's GlobalError ends as Failure(Left(error)).
 */
suspend fun requestUpdate(
    call: Call<*>,
    additionalDataMapper: (Response<*>) -> Any?,
    dataMapper: Function1<Nothing, Any?>,
    errorMapper: (Response<*>) -> Any?,
    validator: Function2<Nothing, Nothing, Any?>,
    transformer: Function2<Nothing, Nothing, Any?>,
    store: ApiServiceAdapter,
    tag: String,
): AbstractTask =
    runCall(call, additionalDataMapper, dataMapper, errorMapper, validator, transformer, store, tag) { Failure(Left(it)) }

/**
 * Runs a call that acts on the server and checks no data: any body is accepted and mapped by
 * [transformer] (mostly to Unit); a failed response goes to [errorMapper].
 */
suspend fun requestAction(
    store: ApiServiceAdapter,
    tag: String,
    call: Call<*>,
    additionalDataMapper: (Response<*>) -> Any?,
    dataMapper: (Response<*>) -> Any?,
    transformer: Function2<Nothing, Nothing, Any?>,
    errorMapper: (Response<*>) -> Any?,
): AbstractTask =
    runCall(call, additionalDataMapper, dataMapper, errorMapper, { _: Any?, _: Any? -> true }, transformer, store, tag) { Failure(it) }

@Suppress("UNCHECKED_CAST")
private suspend fun runCall(
    call: Call<*>,
    additionalDataMapper: (Response<*>) -> Any?,
    dataMapper: Function1<Nothing, Any?>,
    errorMapper: (Response<*>) -> Any?,
    validator: Function2<Nothing, Nothing, Any?>,
    transformer: Function2<Nothing, Nothing, Any?>,
    store: ApiServiceAdapter,
    tag: String,
    onException: (Any?) -> AbstractTask,
): AbstractTask {
    val isValid = validator as (Any?, Any?) -> Any?
    val readData = dataMapper as (Response<*>) -> Any?
    val handler = NetworkCallHandler(
        { data, additionalData -> isValid(data, additionalData) == true },
        transformer as (Any?, Any?) -> Any?,
        readData,
        additionalDataMapper,
        store,
        { errorMapper(it) as AbstractTask },
    ) { call.execute() }
    return RemoteCallRunner.run(store, tag, onException) { status -> handler(status) } as AbstractTask
}
