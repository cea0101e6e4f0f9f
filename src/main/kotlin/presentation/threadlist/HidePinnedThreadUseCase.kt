package presentation.threadlist

import app.database2.ThreadCleanupDao
import app.entity.PinnedThreadMetadataEntity
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

/**
 * Hides (or, with hidePinned false, shows again) a pinned thread of the lists: stores the flag the
 * pinned threads query filters on (pinned_threads_metadata_hidden), as app.database.QuotaChecker
 * does: a stored row gives Success, none Failure(DefaultError).
 */
class HidePinnedThreadUseCase(private val threadCleanupDao: ThreadCleanupDao) {

    suspend operator fun invoke(threadId: Long, hidePinned: Boolean): AbstractTask =
        if (threadCleanupDao.setQuotaLimit(PinnedThreadMetadataEntity(threadId, hidePinned)) > 0L) {
            Success(Unit)
        } else {
            Failure(DefaultError())
        }
}
