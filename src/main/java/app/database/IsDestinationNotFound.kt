/*
 * Reports, always as Success, whether the cache counted any not-found hit for the path.
 */
package app.database

import app.paging2.RemoteActionResult
import app.paging2.Success

suspend fun DataSourceHolder.isDestinationNotFound(path: String): RemoteActionResult<Boolean> {
    return Success(cache.notFoundCount(url = path) > 0)
}
