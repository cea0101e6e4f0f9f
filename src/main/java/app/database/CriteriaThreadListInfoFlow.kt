/*
 * Watches the stored list info for the criteria's summary hash, turns each row into a sorting type
 * and passes each changed value to the callback. The DAO query and mapping run on the single IO
 * thread, while the callback runs in the caller's context.
 */
package app.database

import app.exploration.Criteria
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

private suspend fun DataSourceRepository.criteriaThreadListInfoFlow(
    criteria: Criteria,
    latestSortingType: suspend (ThreadListSortingType?) -> Unit
) {
    criteriaThreadListInfoDao.observeCriteriaThreadListInfo(
        criteriaHash = criteria.summary,
    ).map {
        // A missing row maps to null, so the callback also receives null.
        it?.toThreadListSortingType()
    }.distinctUntilChanged()
        .flowOn(dispatcherProvider.singleIoThread)
        .collect {
            latestSortingType(it)
        }
}
