/*
 * Keyword-side store that forwards generic requests to RemoteCallRunner.performRequest and turns
 * error responses into GlobalError or Failure through ApiErrorParser. It holds the KeywordApi and
 * the Moshi instance. The companion's adaptErrorResponse reads Moshi from a store passed in as an
 * argument, which lets bound-reference cases 0 and 2 reach it with only a receiver.
 */
package app.network.api

import app.state.GlobalError
import app.network.api.RemoteCallRunner.performRequest
import app.network.api.ApiErrorParser.parseError
import app.paging2.AbstractTask
import app.paging2.Failure
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.Call
import retrofit2.Response

class GenericRemoteDataStore(val api: KeywordApi, val moshi: Moshi) : ApiServiceAdapter {

    /**
     * Arguments are reordered for performRequest: mapper, additionalDataMapper and
     * customErrorMapper come before validator and combine.
     */
    override suspend fun executeRequest(
        tag: String,
        call: Call<*>,
        validator: Function2<*, *, *>,
        mapper: Function1<*, *>,
        additionalDataMapper: Function1<*, *>,
        combine: Function2<*, *, *>,
        customErrorMapper: Function1<*, *>
    ): Any? =
        performRequest(
            call,
            mapper as (Response<*>) -> Any?,
            additionalDataMapper as (Response<*>) -> Any?,
            customErrorMapper as (Response<*>) -> AbstractTask,
            validator as (Any?, Any?) -> Boolean,
            combine as (Any?, Any?) -> Any?,
            this,
            tag
        )

    /**
     * Parses with the caller's adapter but always applies DEFAULT_ERROR_MAPPER. adaptErrorResponse
     * instead uses the keyword mapper.
     */
    override fun createResponseConverter(
        response: Response<*>,
        typeToken: JsonAdapter<*>
    ): GlobalError =
        parseError(
            response,
            typeToken,
            GlobalErrorMapper.DEFAULT_ERROR_MAPPER
        )

    companion object {
        // @JvmStatic also exposes the method as a static member, so callers need not go through
        // the Companion instance.
        @JvmStatic
        fun adaptErrorResponse(
            store: GenericRemoteDataStore,
            response: Response<*>
        ): Failure {
            // ApiErrorRepresentation<Void> leaves the error payload untyped, so only the shared
            // error fields are mapped.
            val directFactory = Types.newParameterizedType(
                ApiErrorRepresentation::class.java,
                Void::class.java
            )
            val factoryError: JsonAdapter<ApiErrorRepresentation<Void>> =
                store.moshi.adapter(directFactory)
            // The GlobalError from parseError is wrapped in a Failure, so callers get a task
            // result rather than a bare error.
            return parseError(
                response,
                factoryError,
                GlobalErrorMapper.KEYWORD_ERROR_MAPPER
            ).let(::Failure)
        }

    }
}
