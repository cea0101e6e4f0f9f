/*
 * Maps each emitted list of image rows to a ThreadImageList result for the wrapped collector. When
 * the list is empty, it falls back to the thread's stored icon URL. Each emission also re-reads
 * the display tracking pixel, and the result is always wrapped in Success.
 */
package app.database

import app.entity.ThreadImageListEntity
import app.paging2.AppResult
import app.paging2.Success
import app.thread.images.ThreadImageList
import app.thread.images.ThreadImageSlot
import kotlinx.coroutines.flow.FlowCollector

internal class ThreadIconUrlFlow(
    private val upstream: FlowCollector<AppResult<ThreadImageList>>,
    private val database: DataSourceRepository,
    private val threadId: Long
) : FlowCollector<List<ThreadImageListEntity>> {

    override suspend fun emit(newImages: List<ThreadImageListEntity>) {
        val images = if (newImages.isEmpty()) {
            // If we don't have images, fetch the icon URL from the DB directly.
            val iconUrl = database.threadDetailsDao.loadIconUrl(threadId)
            if (iconUrl != null)
                // The fallback slot carries only the icon URL. Its version and dimensions are -1
                // and its ids and name are empty, so nothing in it identifies an image row.
                listOf(ThreadImageSlot(version = -1, height = -1, width = -1, threadId = threadId, id = "", url = iconUrl, slotId = "", path = null, name = ""))
            else
                newImages.toDomainList()
        } else {
            newImages.toDomainList()
        }

        val trackingPixel = database.threadMetadataDao.threadMetadataImageListDisplayTrackingPixel(threadId)
        upstream.emit(Success(ThreadImageList(displayTrackingPixel = trackingPixel, threadImageSlots = images)))
    }
}
