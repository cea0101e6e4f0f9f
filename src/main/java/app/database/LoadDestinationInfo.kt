package app.database

import app.paging2.RemoteActionResult
import app.paging2.Success

private suspend fun DataSourceHolder.loadDestinationInfo(path: String): RemoteActionResult<Destination?> {
    val destination = destinationDao.destination(originalUrl = path)
    // No stored destination is a successful null, not a failure.
    return if (destination != null) destination.toDestination() else Success(null)
}
