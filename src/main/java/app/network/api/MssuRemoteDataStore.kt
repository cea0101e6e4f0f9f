package app.network.api

import app.common.bottomsheet.CapturedFunction
import app.mapper.MssuMapper
import preferences.EmptyHolder
import app.screen.validation.MssuScreenValidator
import app.state.GlobalError
import app.support.AppUtils
import com.google.firebase.installations.FirebaseInstallations
import app.paging2.Failure
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.MssuValidationError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import mssu.input.MssuInputRepresentation
import retrofit2.Call
import retrofit2.Response

class MssuRemoteDataStore(
    val api: AuthApi,
    val validator: MssuScreenValidator,
    val mapper: MssuMapper,
    val moshi: Moshi,
    val installationsHolder: EmptyHolder
) : app.network.api.ApiServiceAdapter {
    /**
     * Builds a sign-up-or-login call from the input and runs it through launchMainRequest with
     * MSSU-specific mapping, validation and error parsing.
     */
    suspend fun fetchMssu(a: MssuInputRepresentation): Any? {
        val currentScreen = a.currentScreen
        val email = a.email
        val username = a.username
        val password = a.password
        val appleAuthenticationCode = a.appleAuthenticationCode
        val facebookToken = a.facebookToken
        val googleToken = a.googleToken
        val acceptRulesAndRegulations = a.acceptRulesAndRegulations
        val jsonEncodedOcularContext = a.jsonEncodedOcularContext

        // The installation id is awaited before the call is built, so this suspends until it
        // resolves. It is fetched again on every request.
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
                AppUtils.awaitInstallationId(FirebaseInstallations.getInstance()),
                jsonEncodedOcularContext
            )

        // The argument order below matches executeRequest's forwarding. This mapper fills the main
        // data slot, and prepareData fills the additional-data slot.
        val responseMapper = GlobalErrorMapper.MSSU_RESPONSE_MAPPER
        val dataMapper = this::prepareData
        val errorMapper = this::toMssuSpecificError
        // Receives the raw data and additionalData before any mapper runs. If it returns false,
        // the request ends with InvalidResponseError.
        val dataValidator = validator::validateDataAndAdditionalData
        val resultCombiner = CapturedFunction(this, 18)
        val tag = "MssuRemoteDataStoreImpl"
        return launchMainRequest(
            apiCall,
            responseMapper,
            dataMapper,
            errorMapper,
            dataValidator,
            resultCombiner,
            this,
            tag
        )
    }

    /**
     * Returns the response data unmapped.
     */
    fun prepareData(response: Response<*>): Any? = getResponseData(response)

    /**
     * Unlike the other stores, the error body is parsed with MssuValidationError as its detail
     * type, so validation details are kept.
     */
    fun toMssuSpecificError(response: Response<*>): Failure {
        val type = Types.newParameterizedType(
            ApiErrorRepresentation::class.java,
            MssuValidationError::class.java
        )
        val adapter: JsonAdapter<ApiErrorRepresentation<MssuValidationError>> = moshi.adapter(type)
        return Failure(handleApiResponse(response, adapter, BoundErrorMapper(this, 2)))
    }

    /**
     * Same forwarding as fetchMssu, with the arguments reordered to match launchMainRequest's
     * parameter list.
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
        handleApiResponse(response, typeToken, GlobalErrorMapper.DEFAULT_ERROR_MAPPER)
}
