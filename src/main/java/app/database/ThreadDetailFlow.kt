/*
 * Turns each thread value from an upstream flow into a complete result and forwards it to the
 * wrapped collector. For a non-null thread it loads the thread's related rows, merges them with
 * combineThreadContent, and emits once. A null thread is forwarded as Success(null) without any
 * lookups. Otherwise eight DAO calls run one after another before the single emit.
 */
package app.database

import app.model2.ThreadDetail
import app.paging2.AppResult
import app.paging2.Success
import app.thread.util.combineThreadContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that combines each raw DB thread model with its related data and emits the
 * complete thread.
 */
internal class ThreadDetailFlow(
    private val upstream: FlowCollector<AppResult<ThreadDetail?>>,
    private val database: DataSourceRepository,
    private val threadId: Long
) : FlowCollector<ThreadDetail?> {

    override suspend fun emit(thread: ThreadDetail?) {
        // Null means the thread row is absent, so it short-circuits to Success(null) and no
        // related data is queried.
        val completeThread = if (thread == null) {
            Success(null)
        } else {
            // Every lookup except the group uses the constructor's threadId rather than an id read
            // from the emitted thread, so the related data always belongs to that id.
            val overflowMenuUpdate = database.updateDao.findLatestUpdate(threadId)
            val additionalInfo = database.additionalInfoDao.getAdditionalInfoWithUsers(threadId)
            val richContent = database.richContentDao.getRichContent(threadId)
            val disclaimers = database.disclaimerDao.getDisclaimers(threadId)
            val threadEvents = database.threadEventDao.getEventsForThread(threadId)
            val richContent2 = database.richContentDao2.load(threadId)
            val trackingPixel = database.threadMetadataDao.threadMetadataImageListDisplayTrackingPixel(threadId)
            // The group is keyed by the thread entity's mainGroupId, which is why it can only be
            // read after the null check.
            val group = database.groupDao.loadGroupById(thread.threadEntity.mainGroupId)

            combineThreadContent(
                thread = thread,
                updateUiState = overflowMenuUpdate,
                additionalInfo = additionalInfo,
                richContent = richContent,
                mdiDisclaimers = disclaimers,
                threadEvents = threadEvents,
                richContent2 = richContent2,
                trackingPixel = trackingPixel,
                group = group
            )

        }

        // Exactly one value reaches upstream per incoming emission, and only after every lookup
        // has finished.
        upstream.emit(completeThread)
    }
}
