package app.network.api

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Marker
import app.paging2.ErrorResult
import app.threads.list.User
import result.flatmap
import app.usecase.UserFlagsProvider
import formatting.NumberFormatter
import support.toDefaultGlobalError
import zenmevia.RemoteError
import zenmevia.UserFullAndAdditionalData
import zenmevia.UserActionListAndTrackingPixelAdditionalData
import com.pelnono.network.apirepresentation.UserActionApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import zenmevia.BadgeUserListAndTrackingPixelAdditionalData
import com.pelnono.network.apirepresentation.TrackingPixelUrlApiRepresentation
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
    val userFlagsProvider: UserFlagsProvider,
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

    /** A single user of a successful answer (its additional data is Void). */
    fun prepareUserFull(response: Response<*>): UserFullApiRepresentation =
        (response.body()!! as ApiSuccessRepresentation<*, *>).data as UserFullApiRepresentation

    /** The user's badges of a successful answer, with the tracking pixel beside them. */
    fun prepareBadgeUserList(response: Response<*>): BadgeUserListAndTrackingPixelAdditionalData {
        val body = response.body()!! as ApiSuccessRepresentation<*, *>
        return BadgeUserListAndTrackingPixelAdditionalData(body.data as List<*>, (body.additionalData ?: TrackingPixelUrlApiRepresentation(null)) as TrackingPixelUrlApiRepresentation)
    }

    /** GET user/following: one page (25, by username) of the users the signed-in user follows (FollowedUsersRepository). */
    suspend fun getFollowingUsers(page: Int): AbstractTask =
        execute(
            "UserRemoteStoreImpl",
            userRetrofitService.getFollowingUsers("username", page, 25),
            UserValidators.userFullListValidator,
            NetworkErrorMapper.voidCallOne,
            { response: Response<*> -> (response.body()!! as ApiSuccessRepresentation<*, *>).data },
            UserMappingFunction(this, 1),
            ::toGetUserByIdSpecificError
        )

    /** GET user/ignored: one page (25, by username) of the users the signed-in user mutes (the repository's muted list). */
    suspend fun getIgnoredUsers(page: Int): AbstractTask =
        execute(
            "UserRemoteStoreImpl",
            userRetrofitService.getIgnoredUsers("username", page, 25),
            UserValidators.userFullListValidator,
            NetworkErrorMapper.voidCallOne,
            { response: Response<*> -> (response.body()!! as ApiSuccessRepresentation<*, *>).data },
            UserMappingFunction(this, 1),
            ::toGetUserByIdSpecificError
        )

    /** POST user/{user_id}/follow: the followed user; AlreadyFollowingUser / NotFollowingUser come as Right failures. */
    suspend fun followUser(userId: Long): AbstractTask = userCall(userRetrofitService.followUser(userId), 5) { toApiErrorFailureAlt(this, it) }

    /** DELETE user/{user_id}/follow: the unfollowed user. */
    suspend fun unfollowUser(userId: Long): AbstractTask = userCall(userRetrofitService.unfollowUser(userId), 6) { toApiErrorFailureAlt(this, it) }

    /** POST user/{user_id}/ignore: the muted user; AlreadyMutedUser / NotMutedUser come as Right failures. */
    suspend fun ignoreUser(userId: Long): AbstractTask = userCall(userRetrofitService.ignoreUser(userId), 7) { toApiErrorFailure(this, it) }

    /** DELETE user/{user_id}/ignore: the user no longer muted. */
    suspend fun unignoreUser(userId: Long): AbstractTask = userCall(userRetrofitService.deleteIgnoredUser(userId), 7) { toApiErrorFailure(this, it) }

    /** POST user/{user_id}/report: the user reported (the answer carries no data). */
    suspend fun reportUser(userId: Long): AbstractTask = RemoteCallRunner.performRequest(userRetrofitService.reportUser(userId),
        { toApiErrorFailure(this, it) }, this, "UserRemoteStoreImpl") as AbstractTask

    /** GET user/find?username=: the user of that name, without stats. */
    suspend fun getUserByUsername(username: String): AbstractTask =
        userCall(userRetrofitService.findUserByUsername(username, false), 0, ::toGetUserByIdSpecificError)

    /** GET user/{user_id}/badges: the badges and the tracking pixel. */
    suspend fun getUserBadgeList(userId: Long): AbstractTask =
        execute(
            "UserRemoteStoreImpl",
            userRetrofitService.getUserBadges(userId),
            { data: Any?, _: Any? -> data != null },
            NetworkErrorMapper.voidCallTwo,
            ::prepareBadgeUserList,
            UserValidators.userBadgeValidator,
            ::toGetUserByIdSpecificError
        )

    /** The actions of [user] of a successful answer, with the tracking pixel beside them. */
    fun prepareUserActionList(response: Response<*>, user: User): UserActionListAndTrackingPixelAdditionalData {
        val body = response.body()!! as ApiSuccessRepresentation<*, *>
        return UserActionListAndTrackingPixelAdditionalData(user, body.data as List<*>, (body.additionalData ?: TrackingPixelUrlApiRepresentation(null)) as TrackingPixelUrlApiRepresentation)
    }

    /**
     * GET user/{user_id}/actions: [limit] of the user's actions older than the sort value [after] (or newer than
     * [before]), newest first, with the list's tracking pixel: Success(UserActionListAndTrackingPixel), else a Failure.
     * The user who acted is the list's user: [user] when the caller holds it (a later page's), else fetched (GET
     * user/{user_id}), as the action store keeps each action under the list's user id and reads it with that user's row
     * (SaveThreadsCoroutine, UserActionDao).
     */
    suspend fun getUserActions(userId: Long, limit: Int, after: String?, before: String?, user: User? = null): AbstractTask =
        if (user != null) {
            getUserActionsOf(user, userId, limit, after, before)
        } else {
            getUserFullAndAdditionalData(userId, false, null).flatmap<UserFullAndHistory> {
                getUserActionsOf(it.userFull, userId, limit, after, before)
            }
        }

    private suspend fun getUserActionsOf(user: User, userId: Long, limit: Int, after: String?, before: String?): AbstractTask =
        execute(
            "UserRemoteStoreImpl",
            userRetrofitService.getUserActions(userId, limit, after, before),
            { data: Any?, _: Any? -> data is List<*> && (data as List<UserActionApiRepresentation>).isValid() },
            NetworkErrorMapper.voidCallOne,
            { response: Response<*> -> prepareUserActionList(response, user) },
            UserMappingFunction(this, 3),
            ::toGetUserByIdSpecificError
        )

    private suspend fun userCall(call: Call<*>, mapper: Int, errorMapper: (Response<*>) -> Failure): AbstractTask =
        execute(
            "UserRemoteStoreImpl",
            call,
            UserValidators.userFullAndAdditionalValidator,
            NetworkErrorMapper.voidCallOne,
            ::prepareUserFull,
            UserMappingFunction(this, mapper),
            errorMapper
        )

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
