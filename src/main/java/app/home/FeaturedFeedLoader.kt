package app.home

import app.collectors.ChainedCollector
import app.datastore.ReminderSource
import app.flow.ValueFlow
import app.paging2.Failure
import app.paging2.MappedFlow
import app.state.DefaultError
import app.storage.AnalyticsEventKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class FeaturedFeedLoader(val owner: AppComponent) {

    /**
     * Observes whether the featured tab shows the personalised feed and forwards each distinct
     * value to the state collector.
     */
    public suspend fun load() {
        val settings = owner.featuredTabUseCase.repository.listSettings

        // Falls back to a flow of the failure when the setting can't be read.
        fun featuredFeedFlow(): Flow<Any?> =
            try {
                val isFeedForYou = settings.store.observe(AnalyticsEventKey.FEATURED_TAB_IS_FEED_FOR_YOU)
                // Duplicates are removed after the inner mapping, so only changes in the mapped
                // value reach the collector.
                MappedFlow(ReminderSource(MappedFlow(isFeedForYou, 9)).distinctUntilChanged(), 1)
                    .flowOn(bg.J_2.a)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ValueFlow(Failure(DefaultError(e)), 1)
            }

        featuredFeedFlow().collect(ChainedCollector(StateCollector(owner, 2), 13))
    }
}
