package app.network.api

import app.state.GlobalError
import app.paging2.Failure
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.Call
import retrofit2.Response

/**
 * Keyword API store. Both overrides only forward, using the shared request runner and the default
 * error mapper.
 */
class GenericRemoteDataStore(val api: KeywordApi, val moshi: Moshi) : ApiServiceAdapter {

    /**
     * Arguments are reordered for launchMainRequest: mapper, additionalDataMapper and
     * customErrorMapper come before validator and combine.
     */
    override suspend fun executeRequest(
        tag: String,
        call: Call<*>,
        validator: (Any?, Any?) -> Boolean,
        mapper: (Response<*>) -> Any?,
        additionalDataMapper: (Response<*>) -> Any?,
        combine: (Any?, Any?) -> Any?,
        customErrorMapper: (Response<*>) -> Any?
    ): Any? =
        launchMainRequest(
            call,
            mapper,
            additionalDataMapper,
            customErrorMapper,
            validator,
            combine,
            this,
            tag
        )

    override fun <T> createResponseConverter(
        response: Response<*>,
        typeToken: JsonAdapter<T>
    ): GlobalError =
        handleApiResponse(
            response,
            typeToken,
            GlobalErrorMapper.DEFAULT_ERROR_MAPPER
        )

    companion object {
        // Takes the store as a parameter rather than using an instance, so bound references (cases
        // 0 and 2 of FunctionReferenceAdapter) can call it with their receiver.
        @JvmStatic
        fun adaptErrorResponse(
            store: GenericRemoteDataStore,
            response: Response<*>
        ): Failure {
            val directFactory = Types.newParameterizedType(
                ApiErrorRepresentation::class.java,
                Void::class.java
            )
            val factoryError: JsonAdapter<ApiErrorRepresentation<Void>> =
                store.moshi.adapter(directFactory)
            return handleApiResponse(
                response,
                factoryError,
                GlobalErrorMapper.KEYWORD_ERROR_MAPPER
            ).let(::Failure)
        }

    }
}
