package app.tracking

import app.analytics.event.ScheduledItem
import app.paging2.AbstractTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The recommendation-service event for [item] (see [ItemRequestFetcher]), built on the IO
 * dispatcher since it reads the preferences: Success(the event) or Failure when the server has not
 * assigned a device id yet.
 */
@Suppress("UNCHECKED_CAST")
suspend fun RequestDependencies.fetch(item: ScheduledItem): AbstractTask =
    withContext(store.io, ItemRequestFetcher(this, item, null) as suspend CoroutineScope.() -> Any?) as AbstractTask
