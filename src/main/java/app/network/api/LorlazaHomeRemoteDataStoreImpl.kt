/*
 * Loads the Lorlaza home from LorlazaService and turns the response into a LorlazaHomeResponse
 * that holds the mapped home and the unread count taken from a response header. getLorlazaHome
 * hands the call to executeRequest together with readUnreadCount, prepareData, toLorlazaHome and a
 * SimpleResponseMapper. The executeRequest and createResponseConverter overrides meet
 * ApiServiceAdapter by forwarding to RemoteCallRunner.performRequest and
 * ApiErrorParser.parseError.
 */
package app.network.api

import app.threaddetail2.Logger.info
import app.network.api.RemoteCallRunner.performRequest
import app.network.api.ApiErrorParser.parseError
import fenlatro.LorlazaHomeResponse
import app.logging.LogCategory
import app.headers.CounterHeaderUtils
import app.mapper.LorlazaHomeMapper
import app.mapper.LorlazaSubscriptionMapper
import com.pelnono.network.apirepresentation.LorlazaHomeApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.Call
import retrofit2.Response
import app.paging2.AbstractTask
import support.toDefaultGlobalError
import util.executeRequest

class LorlazaHomeRemoteDataStoreImpl(
    val api: LorlazaService,
    val lorlazaMapper: CounterHeaderUtils,
    val homeMapper: LorlazaHomeMapper,
    val counterMapper: LorlazaSubscriptionMapper,
    val moshi: Moshi,
) : ApiServiceAdapter {

    /**
     * A missing or non-numeric header gives null and nothing is logged; for a header value "3" the
     * result is 3, and that count is logged under API_CALL.
     */
    fun readUnreadCount(response: Response<*>): Int? = response.headers()
        .get("Pepper-Unread-Lorlaza-Newsletter-Count")
        ?.toIntOrNull()
        ?.also { count ->
            info(
                LogCategory.API_CALL,
                "CounterHeaderHandler",
                "readCount() Pepper-Unread-Lorlaza-Newsletter-Count = $count",
            )
        }

    /** The data of the body. */
    fun prepareData(response: Response<*>): Any? = ApiErrorParser.parseBody(response)

    /**
     * The count is passed through as it is, so a home with a null count is still built.
     */
    fun toLorlazaHome(dco: LorlazaHomeApiRepresentation, value: Int?): LorlazaHomeResponse = LorlazaHomeResponse(homeMapper.map(dco), value)

    /** The first page of the home, with no cursor (it marks the messages read, so the unread count comes too). */
    suspend fun getLorlazaHome(): AbstractTask = executeRequest(
        "LorlazaRemoteDataStoreImpl",
        api.getUnreadLorlazaHome(25),
        ::readUnreadCount,
        ::prepareData,
        ::toLorlazaHome,
        SimpleResponseMapper(this, 0),
    )

    /**
     * The arguments are reordered for performRequest and cast to fixed function shapes, and this
     * adapter is passed along, so callers must supply lambdas of exactly those shapes.
     */
    override suspend fun executeRequest(descriptor: String, call: Call<*>, dataMapper: Function2<*, *, *>, successValidator: Function1<*, *>, successMapper: Function1<*, *>, additionalDataValidator: Function2<*, *, *>, errorMapper: Function1<*, *>) = performRequest(call, successValidator as (Response<*>) -> Any?, successMapper as (Response<*>) -> Any?, errorMapper as (Response<*>) -> AbstractTask, dataMapper as (Any?, Any?) -> Boolean, additionalDataValidator as (Any?, Any?) -> Any?, this, descriptor)

    /**
     * The lambda turns its argument into the default global error through toDefaultGlobalError.
     */
    override fun createResponseConverter(response: Response<*>, jsonAdapter: JsonAdapter<*>) = parseError(response, jsonAdapter) { it.toDefaultGlobalError() }
}
