/*
 * Loads a thread and its related data with one-off DAO reads and merges them with
 * combineThreadContent, the same reads ThreadDetailFlow makes on each emission. It returns
 * Success(null) when the thread is missing. A successful merge is narrowed to LoadedThreadDetail,
 * and a failure is returned as is.
 */
package app.database

import app.model2.LoadedThreadDetail
import app.paging2.AppResult
import app.paging2.Failure
import app.paging2.Success
import app.thread.util.combineThreadContent

/**
 * Fetch the thread from the database
 */
internal suspend fun DataSourceRepository.loadThread(threadId: Long): AppResult<LoadedThreadDetail?> {
    // A missing thread returns early, so none of the related queries run.
    val thread = threadDetailsDao.queryThread(threadId)
        ?: return Success(null)

    val overflowMenuUpdate = updateDao.findLatestUpdate(threadId)
    val additionalInfo = additionalInfoDao.getAdditionalInfoWithUsers(threadId)
    val richContent = richContentDao.getRichContent(threadId)
    val disclaimers = disclaimerDao.getDisclaimers(threadId)
    val threadEvents = threadEventDao.getEventsForThread(threadId)
    val richContent2 = richContentDao2.load(threadId)
    val trackingPixel = threadMetadataDao.threadMetadataImageListDisplayTrackingPixel(threadId)
    val group = groupDao.loadGroupById(thread.threadEntity.mainGroupId)

    // The arguments are positional and must follow the order ThreadDetailFlow passes by name:
    // update, additional info, rich content, disclaimers, events, second rich content, pixel,
    // group.
    val result = combineThreadContent(
        thread,
        overflowMenuUpdate,
        additionalInfo,
        richContent,
        disclaimers,
        threadEvents,
        richContent2,
        trackingPixel,
        group
    )

    // Only a fully loaded detail is passed on; any other kind becomes null
    return when (result) {
        is Success -> Success(result.value as? LoadedThreadDetail)
        is Failure -> result
    }
}
