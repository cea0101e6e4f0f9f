package app.database

import app.exploration.Criteria

private suspend fun DataSourceRepository.loadExplorationDefinition(criteria: Criteria): String? {
    // Returns null when no info row exists for this criteria summary.
    return criteriaThreadListInfoDao
        .criteriaThreadListInfo(criteria.summary)
        ?.sortOrder
}
