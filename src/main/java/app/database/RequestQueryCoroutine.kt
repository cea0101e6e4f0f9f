/*
 * Hands the request's query, with the repository's items, merchant, options and extras, to
 * threadListDao.runInTransaction.
 */
package app.database

import app.requests.QueryRequest

internal suspend fun DataSourceRepository.requestQuery(request: QueryRequest) {
    threadListDao.runInTransaction(
        request.query,
        items,
        merchant,
        options,
        extras,
    )
}
