package app.account.session

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.paging2.AbstractTask
import app.paging2.Success
import keys.Key
import user.data.CounterRepository
import user.data.QueryCallable
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Failure
import app.state.DefaultError
import app.usecase.UserFlagsProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.preferences.entity.CounterEntity

/**
 * Repository class representing authenticated user table in room db
 */
class AuthenticatedUserRepository(
        val database: CoroutineDispatcherProvider,
        val authenticatedUserDao: CounterRepository
) : UserFlagsProvider {

    /**
     * The empty companion object.
     */
    companion object {}

    /**
     * The user flags of the given user id, as the API mappers read them (an Int, 0 when absent): 1
     * when it is the stored user id, else 0; a blocking read, so not on the main thread.
     */
    override fun getUserFlags(userId: Long): AbstractTask =
            Success(if (userId.toString() == authenticatedUserDao.findAuthenticatedUserValue(Key.USER_ID)) 1 else 0)

    suspend fun loadAuthenticatedUsers() = run {
        // Rows are sorted by key so the mapper sees them in a fixed order; the query takes no
        // bound arguments, hence 0.
        val query = RoomSQLiteQuery.acquire(
                """
            SELECT *
            FROM authenticated_user
            ORDER BY authenticated_user_key ASC
        """,
                0
        )
        // A fresh signal per call, so cancelling one load does not touch another.
        val cancellationSignal = CancellationSignal()
        val cursor = CoroutinesRoom.execute(authenticatedUserDao.database, false, cancellationSignal, QueryCallable(
                authenticatedUserDao,
                query, 2
        ))
        // The loaded rows are mapped on the background dispatcher.
        withContext(database.default) {
            Success(mapUserProfile(cursor as List<CounterEntity>))
        }
    }

    /**
     * If this method crashes when creating the [Flow], we return a [Flow] that returns [Failure]. Otherwise, we emit the mapped values of [CounterRepository.observeAuthenticatedUsers] in the returned [Flow].
     */
    fun observeUsers() = try {
        // distinctUntilChanged stops equal consecutive results from reaching collectors twice.
        (
                authenticatedUserDao
                        .observeAuthenticatedUsers()
                        .distinctUntilChanged()
        ).map { Success(mapUserProfile(it as List<CounterEntity>)) }
                .flowOn(database.default)
    } catch (shouldWrap: CancellationException) {
        // Cancellation is rethrown so it is not turned into a Failure value.
        throw shouldWrap
    } catch (t: Throwable) {
        // Any other error while building the flow yields a one-item flow holding the failure
        // instead of throwing.
        flowOf(Failure(DefaultError(t)))
    }
}
