/*
 * Switches to the provider's default dispatcher and runs an OpenProductCoroutine there as the
 * withContext block. That block is built from the stored timestamp, marker, DAOs, dispatchers and
 * items, and run suspends until it finishes.
 */
package app.sync2

import app.paging2.Marker
import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Runs [OpenProductCoroutine] on the provider's dispatcher.
 */
internal class TimedRefreshJob(
    private val cache: DaoRegistry,
    private val itemDao: ItemDao,
    private val dispatchers: CoroutineDispatcherProvider,
    private val marker: Marker,
    private val timestamp: Long,
    private val items: List<Any>,
) {
    suspend fun run() {
        val ctx = dispatchers.getDefault()
        withContext(ctx, OpenProductCoroutine(timestamp, marker, itemDao, cache, dispatchers, items))
    }
}
