package app.database

import app.paging2.RemoteActionResult
import app.paging2.Success

private suspend fun DataSourceHolder.loadDestinationByUrl(url: String): RemoteActionResult<Destination?> {
    val destination = destinationDao.destinationByUrl(originalUrl = url)
    // An unknown URL yields Success(null) rather than a failure result.
    return if (destination != null) destination.toDestination() else Success(null)
}
