package app.account.session

import app.analytics.CounterType

/**
 * Runs the transactional counter update of the user activity counter DAO for all counter types.
 */
class SyncUserActivityCounters {
    suspend operator fun invoke(store: UserActivityCounterStore) {
        // Every CounterType entry is passed, so a newly added type is included too.
        store.userActivityCounterDao.syncCounters(CounterType.entries)
    }
}
