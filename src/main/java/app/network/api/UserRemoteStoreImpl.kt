package app.network.api

import app.paging2.Failure
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import retrofit2.Response

internal class UserRemoteStoreImpl(
    private val service: UserApi,
    val moshi: Moshi,
    val timeProvider: Marker,
    val userFlagsProvider: DelayProvider,
    val numberFormatter: NumberFormatter
) : RemoteDataStore {

    /**
     * A null withHistory is sent as false.
     */
    suspend fun getUserFullAndAdditionalData(userId: Long, withCredit: Boolean, withHistory: Boolean?) : UserFullAndAdditionalDataResult =
        execute(
            "UserRemoteStoreImpl",
            service.getUser(
                id = userId,
                withCredit = withCredit,
                withHistory = withHistory ?: false
            ),
            UserValidators.userFullAndAdditionalValidator,
            NetworkErrorMapper.getUserError,
            ::prepareUserFullAndAdditionalData,
            UserMappingFunction(this, 4),
            ::toGetUserByIdSpecificError
        )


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
            return Failure(response.handleResponse(adapter, NetworkErrorMapper.forbiddenErrorOrSpecificError))
        }

        fun toApiErrorFailure(remoteStore: UserRemoteStoreImpl, response: Response<*>) : Failure {
            val type: ParameterizedType = Types.newParameterizedType(
                ApiErrorRepresentation::class.java, Void::class.java
            )
            val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = remoteStore.moshi.adapter(type)
            return Failure(response.handleResponse(adapter, NetworkErrorMapper.errorOrSpecificErrorByOrdinal))
        }
    }
}
