/*
 * Looks up a stored destination by its original URL and converts it. When nothing is stored, the
 * result is Success(null), not a failure.
 */
package app.database

import app.paging2.RemoteActionResult
import app.converters.toInformationButtonDestination
import app.paging2.Success
import app.threads.list.InformationButtonDestination

suspend fun DataSourceHolder.loadDestinationByUrl(url: String): RemoteActionResult<InformationButtonDestination?> {
    val destination = store.destinationByUrl(originalUrl = url)
    return if (destination != null) destination.toInformationButtonDestination() else Success(null)
}
