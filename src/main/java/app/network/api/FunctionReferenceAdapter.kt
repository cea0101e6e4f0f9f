/*
 * Routes a Retrofit response to one of many data readers or error handlers, chosen by the integer
 * caseIndex, so that one class can stand in for many function references with a bound receiver.
 * Data cases call getResponseData and cast its result to the type that endpoint expects. Error
 * cases cast the bound receiver to GenericRemoteDataStore, MssuRemoteDataStore or
 * ThreadRemoteDataStoreImpl and build a Failure through that store. Cases 9 and 10 both read data,
 * so no even/odd split between data and error cases holds over the whole range.
 */
package app.network.api

import app.paging2.Failure
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.DeviceApiRepresentation
import com.pelnono.network.apirepresentation.KeywordApiRepresentation
import com.pelnono.network.apirepresentation.MssuApiRepresentation
import com.pelnono.network.apirepresentation.ThreadApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlin.jvm.internal.FunctionReferenceImpl
import retrofit2.Response

/**
 * Bound function reference to a response handler; [caseIndex] selects which handler is invoked.
 */
class FunctionReferenceAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Response<*>, Any?> {
    /**
     * The receiver must match the store type that the chosen branch casts to, or a
     * ClassCastException is thrown. Any index above 28, and any negative index, falls to the else
     * branch, which acts like case 24.
     */
    override fun invoke(response: Response<*>): Any? {
        return when (caseIndex) {
            // Cases 0 and 2 both go through adaptErrorResponse, which parses with
            // KEYWORD_ERROR_MAPPER.
            0 -> GenericRemoteDataStore.adaptErrorResponse(receiver as GenericRemoteDataStore, response)
            // The cast checks only that the result is a List or null. Element types are not
            // checked, and a non-list result throws here.
            1 -> getResponseData(response) as List<*>?
            2 -> GenericRemoteDataStore.adaptErrorResponse(receiver as GenericRemoteDataStore, response)
            3 -> getResponseData(response) as List<*>?
            4 -> {
                val store = receiver as GenericRemoteDataStore
                // A Void type argument means the error body is parsed without a typed payload. The
                // adapter comes from the bound store's Moshi instance.
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = store.moshi.adapter(type)
                // This differs from cases 0 and 2 in two ways: it calls handleApiResponse instead
                // of parseError, and it uses the keyword-list mapper.
                Failure(handleApiResponse(response, adapter, GlobalErrorMapper.KEYWORD_LIST_ERROR_MAPPER))
            }
            // A non-null result that is not a KeywordApiRepresentation throws a
            // ClassCastException.
            5 -> getResponseData(response) as KeywordApiRepresentation?
            6 -> {
                val store = receiver as GenericRemoteDataStore
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = store.moshi.adapter(type)
                // Same steps as case 4, but with the single-keyword mapper.
                Failure(handleApiResponse(response, adapter, GlobalErrorMapper.SINGLE_KEYWORD_ERROR_MAPPER))
            }
            // The MSSU data case uses the store's own prepareData instead of getResponseData, so
            // it needs an MssuRemoteDataStore receiver.
            7 -> (receiver as MssuRemoteDataStore).prepareData(response) as MssuApiRepresentation?
            8 -> (receiver as MssuRemoteDataStore).toMssuSpecificError(response)
            // A non-null result that is not a DeviceApiRepresentation throws a ClassCastException.
            9 -> getResponseData(response) as DeviceApiRepresentation?
            10 -> getResponseData(response) as List<*>?
            11 -> getResponseData(response) as ThreadApiRepresentation?
            12 -> ThreadRemoteDataStoreImpl.threadErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
            // A non-null result that is not a ThreadFullApiRepresentation throws a
            // ClassCastException.
            13 -> getResponseData(response) as ThreadFullApiRepresentation?
            14 -> {
                // Builds the thread-full failure inline with the same Void-payload adapter as
                // cases 4 and 6. Case 18 instead delegates to threadFullErrorFailure.
                val store = receiver as ThreadRemoteDataStoreImpl
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = store.moshi.adapter(type)
                Failure(handleApiResponse(response, adapter, ThreadErrorMappers.THREAD_FULL_ERROR_MAPPER))
            }
            // Void has no instances, so this cast succeeds only when the extracted data is null.
            15 -> getResponseData(response) as Void?
            16 -> ThreadRemoteDataStoreImpl.threadUpdateErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
            17 -> getResponseData(response) as ThreadFullApiRepresentation?
            18 -> ThreadRemoteDataStoreImpl.threadFullErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
            19 -> getResponseData(response) as Void?
            20 -> ThreadRemoteDataStoreImpl.threadActionErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
            21 -> getResponseData(response) as ThreadFullApiRepresentation?
            22 -> ThreadRemoteDataStoreImpl.threadUpdateErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
            23 -> getResponseData(response) as ThreadApiRepresentation?
            24 -> ThreadRemoteDataStoreImpl.threadRequestErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
            25 -> getResponseData(response) as List<*>?
            26 -> {
                val store = receiver as ThreadRemoteDataStoreImpl
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = store.moshi.adapter(type)
                // Same inline pattern as case 14, with the thread-list mapper. Case 28 reaches a
                // list failure through threadListErrorFailure instead.
                Failure(handleApiResponse(response, adapter, ThreadErrorMappers.THREAD_LIST_ERROR_MAPPER))
            }
            27 -> getResponseData(response) as List<*>?
            28 -> ThreadRemoteDataStoreImpl.threadListErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
            else -> ThreadRemoteDataStoreImpl.threadRequestErrorFailure(receiver as ThreadRemoteDataStoreImpl, response)
        }
    }
}
