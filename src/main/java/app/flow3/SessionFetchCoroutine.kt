package app.flow3

import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects analytic session updates from the session repository. */
class SessionFetchCoroutine(
    private val stateHolder: StateHolder,
) {
    /**
     * Suspends while the flow stays open. Equal consecutive sessions are skipped, so the state
     * flow sees only changes.
     */
    suspend fun invoke() {
        stateHolder.repo.client
            .observeSession()
            .distinctUntilChanged()
            .collect { session -> stateHolder.stateFlow.value = session }
    }

}
