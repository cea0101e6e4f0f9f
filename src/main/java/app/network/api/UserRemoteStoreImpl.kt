package app.network.api

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Marker
import app.paging2.ErrorResult
import app.usecase.DelayProvider
import formatting.NumberFormatter
import support.toDefaultGlobalError
import zenmevia.RemoteError
import zenmevia.UserFullAndAdditionalData
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.UserFullApiRepresentation
import retrofit2.Call
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import retrofit2.Response

internal class UserRemoteStoreImpl(
    private val userRetrofitService: UserApi,
    val moshi: Moshi,
    val timeProvider: Marker,
    val userFlagsProvider: DelayProvider,
    val numberFormatter: NumberFormatter
) : ApiServiceAdapter {

    /**
     * A null withHistory is sent as false.
     */
    suspend fun getUserFullAndAdditionalData(userId: Long, withCredit: Boolean, withHistory: Boolean?) : AbstractTask =
        execute(
            "UserRemoteStoreImpl",
            userRetrofitService.getUser(
                userId,
                withCredit,
                withHistory ?: false
            ),
            UserValidators.userFullAndAdditionalValidator,
            NetworkErrorMapper.voidCallOne,
            ::prepareUserFullAndAdditionalData,
            UserMappingFunction(this, 4),
            ::toGetUserByIdSpecificError
        )

    /** The profile and its additional data of a successful answer. */
    fun prepareUserFullAndAdditionalData(response: Response<*>): UserFullAndAdditionalData {
        val body = response.body()!! as ApiSuccessRepresentation<*, *>
        return UserFullAndAdditionalData(body.data as UserFullApiRepresentation, body.additionalData as UserAdditionalDataApiRepresentation?)
    }

    /** A failed GET user/{user_id} read as the default error of its error body. */
    fun toGetUserByIdSpecificError(response: Response<*>): Failure = ApiErrorParser.handleResponse(this, moshi, response)

    override suspend fun executeRequest(descriptor: String, call: Call<*>, dataMapper: Function2<*, *, *>, successValidator: Function1<*, *>, successMapper: Function1<*, *>, additionalDataValidator: Function2<*, *, *>, errorMapper: Function1<*, *>) = RemoteCallRunner.performRequest(call, successValidator as (Response<*>) -> Any?, successMapper as (Response<*>) -> Any?, errorMapper as (Response<*>) -> AbstractTask, dataMapper as (Any?, Any?) -> Boolean, additionalDataValidator as (Any?, Any?) -> Any?, this, descriptor)

    override fun createResponseConverter(response: Response<*>, jsonAdapter: JsonAdapter<*>) = ApiErrorParser.parseError(response, jsonAdapter) { it.toDefaultGlobalError() }

    /**
     * The two failure mappers differ only in the error selector passed to handleResponse; both
     * parse the error body as ApiErrorRepresentation<Void>.
     */
    companion object {
        fun toApiErrorFailureAlt(remoteStore: UserRemoteStoreImpl, response: Response<*>) : Failure {
            // Builds ApiErrorRepresentation<Void> so Moshi can pick an adapter for the generic
            // type, which a plain class reference cannot express.
            val type: ParameterizedType = Types.newParameterizedType(
                ApiErrorRepresentation::class.java, Void::class.java
            )
            val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = remoteStore.moshi.adapter(type)
            return Failure(ApiErrorParser.parseErrorResult(response, adapter, NetworkErrorMapper.forbiddenErrorOrSpecificError as (RemoteError) -> ErrorResult<*, *>))
        }

        fun toApiErrorFailure(remoteStore: UserRemoteStoreImpl, response: Response<*>) : Failure {
            val type: ParameterizedType = Types.newParameterizedType(
                ApiErrorRepresentation::class.java, Void::class.java
            )
            val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = remoteStore.moshi.adapter(type)
            return Failure(ApiErrorParser.parseErrorResult(response, adapter, NetworkErrorMapper.errorOrSpecificErrorByOrdinal as (RemoteError) -> ErrorResult<*, *>))
        }
    }
}
