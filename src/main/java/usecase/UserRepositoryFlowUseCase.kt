/*
 * Streams the authenticated user from the local preferences database as AuthState results. The
 * DAO's entity lists skip repeats of the previous emission, are mapped to a profile, wrapped in
 * Success and produced on the store's io dispatcher.
 */
package usecase

import app.model.AuthState
import app.paging2.AppResult
import app.paging2.Failure
import app.paging2.Success
import app.account.session.mapUserProfile
import app.preferences.entity.CounterEntity
import app.state.DefaultError
import app.usecase.UserRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class UserRepositoryFlowUseCase(private val repository: UserRepositoryImpl) {

    fun observe(params: Unit): Flow<AppResult<AuthState?>> {
        val store = repository.authenticatedUserPreferencesLocalDataStore
        // The try covers only assembling the chain; exceptions raised later during collection are
        // not caught here and reach the collector.
        return try {
            (store.authenticatedUserDao.observeAuthenticatedUsers() as Flow<List<CounterEntity>>)
                .distinctUntilChanged()
                .map { Success(store.mapUserProfile(it)) }
                .flowOn(store.database.io)
        } catch (e : CancellationException){
            // Rethrown so coroutine cancellation is not turned into a failure value.
            throw e
        } catch (e : Throwable){
            // Errors while building the flow are emitted as a single failure
            flowOf(Failure(DefaultError(e)))
        }
    }
}
