package app.home

import app.collectors.ChainedCollector
import app.combiners.PairCombiner
import app.flow.ValueFlow
import app.paging2.Failure
import app.paging2.MappedFlow
import app.state.DefaultError
import app.storage.AnalyticsEventKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class DiscussionFilterLoader(val owner: AppComponent) {

    /**
     * Collects the last discussion list filter as a pair of group id and group name into the state
     * collector.
     */
    public suspend fun load() {
        val settings = owner.discussionFilterUseCase.repository.discussionSettings
        val store = settings.store

        // Combines the last selected group id and name; falls back to a flow of the failure.
        fun discussionListFilterFlow(): Flow<Any?> =
            try {
                val groupIdFlow =
                    MappedFlow(store.observe(AnalyticsEventKey.DISCUSSION_LIST_LAST_FILTER_GROUP_ID), 11)
                        .distinctUntilChanged()
                val groupNameFlow =
                    store.observe(AnalyticsEventKey.DISCUSSION_LIST_LAST_FILTER_GROUP_NAME)
                        .distinctUntilChanged()
                // The pair is emitted once both keys have a value; a change to either key produces
                // a new pair, while repeated equal values are dropped upstream.
                combine(groupIdFlow, groupNameFlow, PairCombiner(3, 2, null))
                    .flowOn(bg.J_2.a)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ValueFlow(Failure(DefaultError(e)), 1)
            }

        // If building the flow threw, the state collector receives one failure value and
        // collection ends.
        discussionListFilterFlow().collect(ChainedCollector(StateCollector(owner, 1), 12))
    }
}
