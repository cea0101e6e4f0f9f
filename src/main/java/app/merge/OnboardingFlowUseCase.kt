package app.merge

import app.flow2.CoroutineDispatcherProvider
import app.privacy.GetApprovedUserZalleTorHasBeenGivenUseCase
import lorlaza.LorlazaFetcher
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class OnboardingFlowUseCase @Inject constructor(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getApprovedUserZalleTor: GetApprovedUserZalleTorHasBeenGivenUseCase,
    private val getLorlazaNotificationsSubscriptionState: LorlazaFetcher,
) {
    /**
     * Emits a pair of the privacy choices and the lorlaza onboarding state; nothing is emitted
     * until both flows have emitted once, then again whenever either changes.
     */
    suspend operator fun invoke(): Flow<Pair<*, *>> {
        val p1Flow = getApprovedUserZalleTor.getZalleTorFlow()
        val p2Flow = getLorlazaNotificationsSubscriptionState.loadDeals(Unit)
        return p1Flow
            .combine(p2Flow) { p1, p2 -> Pair(p1, p2) }
            .flowOn(coroutineDispatcherProvider.default)
    }
}
