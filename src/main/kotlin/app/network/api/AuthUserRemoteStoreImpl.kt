package app.network.api

import app.network.api.ApiErrorParser.parseError
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Marker
import app.usecase.UserFlagsProvider
import app.wrappers.RichContentParserFactory
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.UserFullPrivateApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import formatting.NumberFormatter
import retrofit2.Call
import retrofit2.Response
import support.toDefaultGlobalError
import app.threads.list.UserHistoryState
import zenmevia.UserFullPrivateAndAdditionalData

/**
 * The signed-in user's account calls (AccountApi): the private profile (GET user) run through
 * [RemoteCallRunner], and the readers of the answers and errors of the other account calls.
 */
class AuthUserRemoteStoreImpl(
    val api: AccountApi,
    val moshi: Moshi,
    val timeProvider: Marker,
    val userFlagsProvider: UserFlagsProvider,
    val numberFormatter: NumberFormatter,
    val richContentParserFactory: RichContentParserFactory,
) : ApiServiceAdapter {

    /** The parser of the error bodies. */
    val parser: Moshi get() = moshi

    /** The profile and its additional data of a successful answer. */
    fun prepareData(response: Response<*>): UserFullPrivateAndAdditionalData {
        val body = response.body()!! as ApiSuccessRepresentation<*, *>
        return UserFullPrivateAndAdditionalData(
            body.data as UserFullPrivateApiRepresentation,
            body.additionalData as UserAdditionalDataApiRepresentation?,
        )
    }

    /** The profile and its history item, if any, as the app's data. */
    fun toUserHistoryState(data: UserFullPrivateAndAdditionalData): UserHistoryState = UserHistoryState(
        data.userFullPrivate.toData(timeProvider, richContentParserFactory),
        data.userAdditionalDataApiRepresentation?.historyItem?.toData(timeProvider, userFlagsProvider, numberFormatter),
    )

    /**
     * The signed-in user's private profile; the history item is asked for only when
     * [historyItemNeeded] is true (null counts as false).
     */
    suspend fun fetchUserFullPrivate(historyItemNeeded: Boolean?): AbstractTask = executeRequest(
        "AuthUserRemoteStoreImpl",
        api.getCurrentUser(historyItemNeeded ?: false),
        { data: Any?, additionalData: Any? ->
            (data as UserFullPrivateApiRepresentation).isValid &&
                ((additionalData as UserAdditionalDataApiRepresentation?)?.historyItem?.isValid() ?: true)
        },
        { response: Response<*> -> toUserHistoryState(prepareData(response)) },
        { _: Response<*> -> null },
        { user: Any?, _: Any? -> user },
        ::toApiErrorFailure,
    ) as AbstractTask

    /** A failed activation (POST user/activate): a link no longer valid (400, code 20018) is InvalidActivationToken. */
    fun toPostUserActivateSpecificError(response: Response<*>): Failure = Failure(parseError(response,
        moshi.adapter<ApiErrorRepresentation<Void>>(Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)),
        GlobalErrorMapper.GLOBAL_ERROR_MAPPER_4))

    /** A failed resend of the activation email (POST user/resend) read as the account's error. */
    fun toPostResendActivationEmailError(response: Response<*>): Failure = toApiErrorFailure(response)

    /** A failed account deletion (DELETE user/account) read as the account's error. */
    fun toDeleteAccountSpecificError(response: Response<*>): Failure = toApiErrorFailure(response)

    /** A failed answer's error body read as the account's error. */
    fun toApiErrorFailure(response: Response<*>): Failure {
        val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
        val adapter: JsonAdapter<ApiErrorRepresentation<Void>> = moshi.adapter(type)
        return Failure(createResponseConverter(response, adapter))
    }

    override suspend fun executeRequest(
        descriptor: String,
        call: Call<*>,
        dataMapper: Function2<*, *, *>,
        successValidator: Function1<*, *>,
        successMapper: Function1<*, *>,
        additionalDataValidator: Function2<*, *, *>,
        errorMapper: Function1<*, *>,
    ) = RemoteCallRunner.performRequest(
        call,
        successValidator as (Response<*>) -> Any?,
        successMapper as (Response<*>) -> Any?,
        errorMapper as (Response<*>) -> AbstractTask,
        dataMapper as (Any?, Any?) -> Boolean,
        additionalDataValidator as (Any?, Any?) -> Any?,
        this,
        descriptor,
    )

    override fun createResponseConverter(response: Response<*>, jsonAdapter: JsonAdapter<*>) =
        parseError(response, jsonAdapter) { it.toDefaultGlobalError() }
}
