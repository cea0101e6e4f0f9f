/*
 * Looks up a stored destination by passing the path to findByHash and converts it. When nothing
 * matches, the result is Success(null), not a failure.
 */
package app.database

import app.paging2.RemoteActionResult
import app.converters.toInformationButtonDestination
import app.paging2.Success
import app.threads.list.InformationButtonDestination

suspend fun DataSourceHolder.loadDestinationInfo(path: String): RemoteActionResult<InformationButtonDestination?> {
    val destination = store.findByHash(path)
    return if (destination != null) destination.toInformationButtonDestination() else Success(null)
}
