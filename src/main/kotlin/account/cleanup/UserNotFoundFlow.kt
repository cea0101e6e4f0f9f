package account.cleanup

import app.paging2.Loadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * AuthenticatedListFlowSource's user flow: each [Loadable] of [upstream] passes through
 * UserNotFoundFlowMapper, which logs a user [userId] that is not found or unavailable.
 */
class UserNotFoundFlow(
    private val upstream: Flow<Loadable>,
    private val userId: Long,
) : Flow<Loadable> {
    override suspend fun collect(collector: FlowCollector<Loadable>) {
        upstream.collect(UserNotFoundFlowMapper(collector, userId))
    }
}
