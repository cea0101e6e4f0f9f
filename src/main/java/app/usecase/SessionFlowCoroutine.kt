/*
 * Builds the session stream by pairing a profile stream with stored tier levels. The profiles come
 * from the auth-state flow through mapAsyncLatest with resultMappingCoroutine and mergeCoroutine,
 * and the tier levels are deduplicated and wrapped in Success. Each combined value reports a
 * profile failure first, then a tier failure, and otherwise the profile with its tier list
 * replaced.
 */
package app.usecase

import app.feed.model.FeedUserProfile
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun UserRepositoryImpl.observeSessionState(): Flow<AbstractTask> {
    val profiles = preferencesStore.observeAuthState()
        .mapAsyncLatest(this::resultMappingCoroutine, ::mergeCoroutine)
    // Tier levels are read from local storage; a failure while setting up the flow becomes a failed result.
    val tierLevels: Flow<AbstractTask> = try {
        tierLevelStore.dao.observeAll()
            .distinctUntilChanged()
            .map { Success(it) }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that stopping the coroutine is not reported as a data error.
        throw e
    } catch (e: Throwable) {
        UnexpectedError(e).failureToFlow()
    }
    // combine emits only after both flows have produced a value, then again on each new value from
    // either flow.
    return profiles.combine(tierLevels) { userResult, tlcResult ->
        when {
            userResult is Failure -> userResult
            tlcResult is Failure -> tlcResult
            else -> {
                val user = (userResult as Success).value as FeedUserProfile?
                @Suppress("UNCHECKED_CAST")
                val tlc = (tlcResult as Success).value as List<TierLevelInfo>
                // A null profile stays null even when tier levels are present.
                Success(user?.copy(tierLevelInfos = tlc))
            }
        }
    }
}

suspend fun UserRepositoryImpl.observeAuthStateResults(): Flow<AbstractTask> =
    preferencesStore.observeAuthState()
