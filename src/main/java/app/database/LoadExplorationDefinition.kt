package app.database

import exploration.Criteria2

/**
 * gallery3.ThreadRepository.fetchThread's first step, a thread-store task: the stored sort order of
 * the criteria's list (its criteria_thread_list_info row), null before the list was stored.
 */
class LoadExplorationDefinition(private val criteria: Criteria2) : suspend (DataSourceRepository) -> String? {
    override suspend fun invoke(store: DataSourceRepository): String? = store.loadExplorationDefinition(criteria)
}

private suspend fun DataSourceRepository.loadExplorationDefinition(criteria: Criteria2): String? {
    // Returns null when no info row exists for this criteria summary.
    return criteriaThreadListInfoDao
        .criteriaThreadListInfo(criteria.summary)
        ?.sortOrder?.apiValue
}
