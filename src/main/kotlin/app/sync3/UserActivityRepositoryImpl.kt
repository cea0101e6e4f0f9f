package app.sync3

import app.flow2.CoroutineDispatcherProvider
import app.model.OcularContext
import app.network.api.ActivityServiceProvider
import app.network.api.ApiErrorParser
import app.network.api.RemoteCallRunner
import app.paging2.AbstractTask
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.UserActivityApiRepresentation
import com.pelnono.network.apirepresentation.UserActivityGroupApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData
import com.pelnono.network.model.ChannelConfigurationApiRepresentation
import com.pelnono.network.model.PostUserActivityConfigurationRequestApiRepresentation
import kotlinx.coroutines.withContext
import useractivity.PostUserActivityConfigurationParams

/**
 * The user's activities (the in-app notifications) and their settings on the server, through
 * [remoteDataStore]'s ActivityService; the calls run on the IO dispatcher.
 */
class UserActivityRepositoryImpl(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    val remoteDataStore: ActivityServiceProvider,
) {

    /**
     * Posts whether the activity type of [params] is enabled and on which channels (POST
     * activity-v2/configuration); Success(Unit) once the server took it, else a Failure.
     */
    suspend fun postConfiguration(
        ocularContext: OcularContext,
        params: PostUserActivityConfigurationParams,
    ): AbstractTask = withContext(dispatcherProvider.io) {
        val channels = params.configurationList
        val body = listOf(
            PostUserActivityConfigurationRequestApiRepresentation(
                params.activityTypeId,
                params.enabled,
                ChannelConfigurationApiRepresentation(channels.mobilePush, channels.mailEnabled),
            )
        )
        RemoteCallRunner.performRequest(
            remoteDataStore.activityService.saveActivityConfiguration(ocularContext, body),
            null,
            remoteDataStore,
            TAG,
        ) as AbstractTask
    }

    /**
     * The activity groups, each type's on/off state and channels (GET activity-v2/configuration):
     * Success(List<UserActivityGroup2>), else a Failure.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getConfiguration(): AbstractTask = withContext(dispatcherProvider.io) {
        RemoteCallRunner.performRequest(
            remoteDataStore.activityService.activityConfiguration,
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.data },
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.additionalData },
            { response -> ApiErrorParser.handleResponse(remoteDataStore, remoteDataStore.moshi, response) },
            { data, _ -> data is List<*> && (data as List<UserActivityGroupApiRepresentation>).isValid() },
            { data, _ -> (data as List<UserActivityGroupApiRepresentation>).toData() },
            remoteDataStore,
            TAG,
        ) as AbstractTask
    }

    /** Marks all of the user's activities as read (POST activity/read-all). */
    suspend fun markAllAsRead(): AbstractTask = withContext(dispatcherProvider.io) {
        RemoteCallRunner.performRequest(
            remoteDataStore.activityService.markAllActivitiesRead(),
            null,
            remoteDataStore,
            TAG,
        ) as AbstractTask
    }

    /**
     * A page of the user's activities, newest first (GET activity-v2/): [limit] of those older than
     * the activity [after] (the last one of the previous page; null for the first page):
     * Success(List<UserActivity>), else a Failure.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getActivities(limit: Int, after: Long?): AbstractTask = withContext(dispatcherProvider.io) {
        RemoteCallRunner.performRequest(
            remoteDataStore.activityService.getActivities(limit, after?.toString(), null),
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.data },
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.additionalData },
            { response -> ApiErrorParser.handleResponse(remoteDataStore, remoteDataStore.moshi, response) },
            { data, _ -> data is List<*> && (data as List<UserActivityApiRepresentation>).isValid() },
            { data, _ ->
                (data as List<UserActivityApiRepresentation>)
                    .toData(remoteDataStore.serializer, remoteDataStore.resultHandler, remoteDataStore.userFlagsProvider)
            },
            remoteDataStore,
            TAG,
        ) as AbstractTask
    }

    /**
     * Marks one activity as read (POST activity-v2/{id}/mark_read): Success(the updated UserActivity),
     * else a Failure.
     */
    suspend fun markAsRead(activityId: Long, activityTypeId: Long): AbstractTask = withContext(dispatcherProvider.io) {
        RemoteCallRunner.performRequest(
            remoteDataStore.activityService.markActivityRead(activityId, activityTypeId),
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.data },
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.additionalData },
            { response -> ApiErrorParser.handleResponse(remoteDataStore, remoteDataStore.moshi, response) },
            { data, _ -> data is UserActivityApiRepresentation && data.isValid() },
            { data, _ ->
                (data as UserActivityApiRepresentation)
                    .toData(remoteDataStore.serializer, remoteDataStore.resultHandler, remoteDataStore.userFlagsProvider)
            },
            remoteDataStore,
            TAG,
        ) as AbstractTask
    }

    private companion object {
        const val TAG = "UserActivityRemoteDataStoreImpl"
    }
}
