/*
 * Marks an activity as read through the repository and turns the result into an AbstractTask.
 * Success passes through unchanged, and either kind of failure is reduced to one error value.
 */
package app.activity

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.Generic
import app.sync3.UserActivityRepositoryImpl

class ActivityFetcher(
    private val remoteDataStore: UserActivityRepositoryImpl
) {

    suspend fun fetchActivity(request: ActivityFetchRequest):
            AbstractTask {

        return when (val newResponse = remoteDataStore.markAsRead(request.activityId, request.groupId)) {
            is Success -> {
                newResponse
            }
            is Failure -> {
                val stateError = when (val error = newResponse.value) {
                    is Left -> {
                        // A Left failure already holds the error value, so it is used as is.
                        error.value
                    }
                    is Right -> {
                        val value = error.value
                        // A Right failure first saves a refresh entry for the activity in local
                        // storage. It is then reduced to a Generic error that carries only its
                        // message.
                        with(remoteDataStore.localDataStore) {
                                saveRefresh(request.activityId)
                        }
                        Generic(value.message)
                    }
                }
                Failure(stateError)
            }
        }
    }
}
