package account.cleanup

import app.flow.FlowSource
import app.paging2.LoadStatus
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
        val flow = isUserAuthenticated(Unit)
        return flow.transformLatest(
            AuthenticatedUserFlowSourceLambda(flow, LoadStatus.LOADED, this, forceRefresh),
        )
    }
}
