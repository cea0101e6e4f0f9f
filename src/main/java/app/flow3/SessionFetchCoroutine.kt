package app.flow3

import collectors.SessionLoader
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects analytic session updates from the session repository. */
class SessionFetchCoroutine(
    private val stateHolder: StateHolder,
) {
    /**
     * Suspends while the flow stays open. Equal consecutive sessions are skipped, so the loader
     * sees only changes.
     */
    suspend fun invoke() {
        stateHolder.sessionRepository
            .observeSession()
            .distinctUntilChanged()
            .collect(SessionLoader(stateHolder))
    }

}
