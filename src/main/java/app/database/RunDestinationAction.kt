package app.database

import app.paging2.RemoteActionResult
import app.paging2.Success
import app.sync2.clearUserBadges
import app.threads.list.InformationButtonDestination

suspend fun DataSourceHolder.runDestinationAction(destination: InformationButtonDestination): RemoteActionResult<Unit> {
    // Stores the destination (its row, pre-cached URLs and exploration definition) through the destination store.
    return Success(sync.clearUserBadges(client, logger, listOf(destination)))
}
