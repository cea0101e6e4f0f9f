package app.network.api

import app.core.i
import app.core.internalDealDetails
import app.core.responseConverter
import fenlatro.LorlazaHomeResponse
import app.logging.LogCategory
import app.network.header.LorlazaCounterReader
import app.mapper.LorlazaHomeMapper
import app.mapper.SubscriptionApiRepresentationMapper
import com.pelnono.network.apirepresentation.LorlazaHomeApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.Call
import retrofit2.Response

class LorlazaHomeRemoteDataStoreImpl(
    val api: LorlazaService,
    val lorlazaMapper: LorlazaCounterReader,
    val homeMapper: LorlazaHomeMapper,
    val counterMapper: SubscriptionApiRepresentationMapper,
    val moshi: Moshi,
) : ApiServiceAdapter {

    /**
     * Reads the unread newsletter count from a response header; a missing or non-numeric value
     * yields null and nothing is logged.
     */
    private fun Response<*>.readUnreadCount(): Int? = headers()
        .get("Pepper-Unread-Lorlaza-Newsletter-Count")
        ?.toIntOrNull()
        ?.also { count ->
            i(
                LogCategory.API_CALL,
                "CounterHeaderHandler",
                "readCount() Pepper-Unread-Lorlaza-Newsletter-Count = $count",
            )
        }

    /**
     * Maps the body with homeMapper and pairs it with the unread count, which may be null.
     */
    private fun toLorlazaHome(dco: LorlazaHomeApiRepresentation, value: Int?): LorlazaHomeResponse = LorlazaHomeResponse(homeMapper.map(dco), value)

    /**
     * Passes all mappers straight through to the shared helper, with additionalDataValidator given
     * as defaultErrorValidator.
     */
    override suspend fun <T, I, A, AUX, V> executeRequest(descriptor: String, call: Call<T>, dataMapper: (AUX, I) -> V, successValidator: (Response<T>) -> AUX, successMapper: (Response<T>) -> I, additionalDataValidator: (A, I) -> V, errorMapper: (Response<T>) -> A) = internalDealDetails(call = call, okMapper = successMapper, errorMapper = errorMapper, successValidator = successValidator, dataMapper = dataMapper, defaultErrorValidator = additionalDataValidator, descriptor = descriptor)

    /**
     * Converts error bodies with no fallback error value.
     */
    override fun createResponseConverter(response: Response<*>, jsonAdapter: JsonAdapter<*>) = responseConverter(response, jsonAdapter) { null }
}
