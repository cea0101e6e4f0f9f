/*
 * Runs the sign-up-or-login request and turns its response into an AbstractTask. fetchMssu
 * collects the input fields and the Firebase installation id, builds the Retrofit call, and passes
 * it to performRequest. It also supplies a body parser, a validator, a combiner that maps through
 * MssuMapper, and toMssuSpecificError for failed responses. executeRequest and
 * createResponseConverter serve generic ApiServiceAdapter callers. The latter uses the default
 * global-error mapping, not the MSSU one. prepareData and toMssuSpecificError are also called on a
 * bound receiver by cases 7 and 8 of FunctionReferenceAdapter.
 */
package app.network.api

import app.network.api.RemoteCallRunner.performRequest
import app.mapper.MssuMapper
import preferences.EmptyHolder
import app.screen.validation.MssuScreenValidator
import app.state.GlobalError
import kotlinx.coroutines.tasks.await
import com.google.firebase.installations.FirebaseInstallations
import app.paging2.Failure
import app.paging2.AbstractTask
import support.toDefaultGlobalError
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.MssuValidationError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import mssu.input.MssuInputRepresentation
import retrofit2.Call
import retrofit2.Response

/**
 * The validator field supplies the data check given to performRequest, and the mapper field builds
 * the final result from the parsed body.
 */
class MssuRemoteDataStore(
    val api: AuthApi,
    val validator: MssuScreenValidator,
    val mapper: MssuMapper,
    val moshi: Moshi,
    val installationsHolder: EmptyHolder
) : app.network.api.ApiServiceAdapter {
    /**
     * Builds a sign-up-or-login call from the input and runs it through performRequest with
     * MSSU-specific mapping, validation and error parsing.
     */
    suspend fun fetchMssu(a: MssuInputRepresentation): AbstractTask {
        val currentScreen = a.currentScreen
        val email = a.email
        val username = a.username
        val password = a.password
        val appleAuthenticationCode = a.appleAuthenticationCode
        val facebookToken = a.facebookToken
        val googleToken = a.googleToken
        val acceptRulesAndRegulations = a.acceptRulesAndRegulations
        val jsonEncodedOcularContext = a.jsonEncodedOcularContext

        // The installation id is awaited inside the argument list, so fetchMssu suspends until
        // Firebase returns it. If that task fails, await throws before any request is sent.
        val apiCall =
            api.signUpOrLogin(
                false,
                currentScreen,
                email,
                username,
                password,
                appleAuthenticationCode,
                facebookToken,
                googleToken,
                acceptRulesAndRegulations,
                FirebaseInstallations.getInstance().id.await(),
                jsonEncodedOcularContext
            )

        // responseMapper fills performRequest's mapper slot and dataMapper fills its
        // additional-data slot. Both end in ApiErrorParser.parseBody, so the two slots receive the
        // same parsed body.
        val responseMapper = ApiErrorParser::parseBody
        val dataMapper = this::prepareData
        val errorMapper = this::toMssuSpecificError
        val dataValidator = validator::validateDataAndAdditionalData
        // The combiner ignores the additional data and casts the first value to
        // MssuApiRepresentation. Any other type throws a ClassCastException.
        val resultCombiner = { data: Any?, _: Any? -> mapper.map(data as com.pelnono.network.apirepresentation.MssuApiRepresentation) }
        val tag = "MssuRemoteDataStoreImpl"
        // The result is cast to AbstractTask. A return value of any other type throws here instead
        // of reaching the caller.
        return performRequest(
            apiCall,
            responseMapper,
            dataMapper,
            errorMapper,
            dataValidator,
            resultCombiner,
            this,
            tag
        ) as AbstractTask
    }

    /**
     * Makes parseBody available as an instance method, so it can be bound both here and by bound
     * function references.
     */
    fun prepareData(response: Response<*>): Any? = ApiErrorParser.parseBody(response)

    fun toMssuSpecificError(response: Response<*>): Failure {
        // The payload is typed as MssuValidationError so that field-level validation errors
        // survive parsing. toMssuError then converts them.
        val type = Types.newParameterizedType(
            ApiErrorRepresentation::class.java,
            MssuValidationError::class.java
        )
        val adapter: JsonAdapter<ApiErrorRepresentation<MssuValidationError>> = moshi.adapter(type)
        return Failure(ApiErrorParser.parseError(response, adapter) { it.toMssuError() })
    }

    /**
     * Same forwarding as fetchMssu, with the arguments reordered to match performRequest's
     * parameter list.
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
     * Generic callers get toDefaultGlobalError, so MSSU validation details are not mapped on this
     * path.
     */
    override fun createResponseConverter(
        response: Response<*>,
        typeToken: JsonAdapter<*>
    ): GlobalError =
        ApiErrorParser.parseError(response, typeToken) { it.toDefaultGlobalError() }
}
