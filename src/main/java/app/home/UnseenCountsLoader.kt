package app.home

import app.collectors.ChainedCollector
import app.counters.UnseenCountsCombiner
import app.flow.ValueFlow
import app.operators.WrappedCollector
import app.paging2.Failure
import app.paging2.MappedFlow
import app.state.DefaultError
import app.storage.CounterType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class UnseenCountsLoader(val owner: AppComponent) {

    /**
     * Merges the three unseen counters into one combined value and hands every combined emission
     * to the state collector; suspends for as long as the sources keep emitting.
     */
    public suspend fun load() {
        val counters = owner.unseenCountsUseCase.repository.activityCounters

        // Each counter falls back to a flow of the failure when its source can't be created.
        fun activityCountFlow(): Flow<Any?> =
            try {
                MappedFlow(counters.store.observe(CounterType.UNSEEN_ACTIVITIES).distinctUntilChanged(), 6)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A failure here yields a single failed value, so combine still receives an
                // emission and the other two counters are not held back.
                ValueFlow(Failure(DefaultError(e)), 1)
            }

        fun messageCountFlow(): Flow<Any?> =
            try {
                MappedFlow(counters.store.observe(CounterType.UNSEEN_MESSAGES).distinctUntilChanged(), 6)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ValueFlow(Failure(DefaultError(e)), 1)
            }

        fun lorlaZaCountFlow(): Flow<Any?> =
            try {
                MappedFlow(counters.store.observe(CounterType.UNREAD_LORLAZA_NEWSLETTERS).distinctUntilChanged(), 6)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ValueFlow(Failure(DefaultError(e)), 1)
            }

        // Combine emits only after each of the three flows has produced at least one value, then
        // again on any change.
        combine(activityCountFlow(), messageCountFlow(), lorlaZaCountFlow(), UnseenCountsCombiner(4, null))
            .collect(ChainedCollector(WrappedCollector(StateCollector(owner, 0), 7), 11))
    }
}
