package account.cleanup

import app.flow.FlowSource
import app.model.Authenticated
import app.paging2.Success
import usecase.UserRepositoryFlowUseCase
import app.usecase.UserRepositoryImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

internal class AuthenticatedUserFlowSource(
    val isUserAuthenticated: UserRepositoryFlowUseCase,
    val authenticatedUserRepository: UserRepositoryImpl,
) : FlowSource {

    /**
     * transformLatest cancels work for an older authentication value as soon as a new one arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observe(params: Any, forceRefresh: Boolean): Flow<*> {
        // Fails with ClassCastException for anything but Unit.
        params as Unit
        val flow = isUserAuthenticated.observe(Unit)
        // A forced refresh fetches the signed-in user from the server once (the stored user then changes and comes
        // again on the flow); each stored user is emitted as it comes.
        var refreshPending = forceRefresh
        return flow.transformLatest { user ->
            if (refreshPending && (user as? Success)?.value is Authenticated) {
                refreshPending = false
                // The sync's own write brings the next user, which must not cancel the sync before it stores the tiers.
                kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) { authenticatedUserRepository.syncUser(true, null) }
            }
            emit(user)
        }
    }
}
