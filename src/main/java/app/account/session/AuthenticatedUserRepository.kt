package app.account.session

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.converters.AppUtils
import app.flow.dispatch.ForwardingFlow
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Failure
import app.state.DefaultError
import app.usecase.DelayProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Repository class representing authenticated user table in room db
 */
class AuthenticatedUserRepository(
        private val database: CoroutineDispatcherProvider,
        val authenticatedUserDao: CounterRepository
) : DelayProvider {

    /**
     * The empty companion object serves as the key passed to AppUtils.dispatch.
     */
    companion object

    /**
     * Each call builds a new DispatchTask carrying the given delay.
     */
    override fun provide(delayDuration: Long) =
            AppUtils.dispatch(DispatchTask(authenticatedUserDao, delayDuration = delayDuration), Companion)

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
        val cursor = CoroutinesRoom.execute(authenticatedUserDao.database, false, cancellationSignal, AuthenticatedUsersCallable(
                authenticatedUserDao,
                query
        ))
        // The loaded rows are mapped on the background dispatcher.
        AppUtils.runInScopeAsync(this, database.default) { _ ->
            UserProfileMapper(cursor)
        }
    }

    /**
     * If this method crashes when creating the [Flow], we return a [Flow] that returns [Failure]. Otherwise, we emit the mapped values of [observeAll] in the returned [Flow].
     */
    fun observeUsers() = try {
        // distinctUntilChanged stops equal consecutive results from reaching collectors twice.
        ForwardingFlow(
                authenticatedUserDao
                        .observeAll()
                        .distinctUntilChanged(),
                this
        )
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
