package app.home

import app.collectors.ChainedCollector
import app.flow.ValueFlow
import app.paging2.Failure
import app.paging2.MappedFlow
import app.state.DefaultError
import app.storage.AnalyticsEventKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class HottestListLoader(val owner: AppComponent) {

    /**
     * Observes the last chosen hottest list time frame and forwards each distinct mapped value to
     * the state collector.
     */
    public suspend fun load() {
        val settings = owner.hottestFilterUseCase.repository.listSettings

        // Falls back to a flow of the failure when the setting can't be read.
        fun timeFrameSelectionFlow(): Flow<Any?> =
            try {
                val lastTimeFrame = settings.store.observe(AnalyticsEventKey.HOTTEST_LIST_LAST_TIMEFRAME_FILTER)
                // Equal consecutive mapped values are dropped before the outer mapping, so the
                // collector is not re-run for repeats.
                MappedFlow(MappedFlow(lastTimeFrame, 10).distinctUntilChanged(), 2)
                    .flowOn(bg.J_2.a)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ValueFlow(Failure(DefaultError(e)), 1)
            }

        timeFrameSelectionFlow().collect(ChainedCollector(StateCollector(owner, 3), 14))
    }
}
