package app.database

import app.entity.CriteriaThreadListEntity
import app.gallery.toCriteriaFilter
import app.ids.LongId
import com.pelnono.presentation.model.Criteria
import exploration.Criteria2

/*
 * Thread-store tasks on one criteria's stored thread list (criteria_thread_list), run through
 * app.storage.runOnStore(task, gallery3.ThreadRepository.threadLocalDataStore) by the list's use
 * cases after a remote bookmark change.
 */

/**
 * SuggestionBookmarkUseCase's local step after a thread is bookmarked from the user's saved-threads
 * list: the thread's row in that list (keyed by the list criteria's filter summary, as the list is
 * stored), with the card's sort value, display date and tracking pixel.
 */
class ListEntryInsertResume(
    private val listCriteria: Criteria,
    private val threadId: LongId,
    private val listEntryScrollPosition: String,
    private val displayDateInMilliseconds: Long,
    private val displayedOffersTrackingPixelUrl: String?,
) : suspend (DataSourceRepository) -> Unit {
    override suspend fun invoke(store: DataSourceRepository) {
        store.threadListDao.insertCriteriaThreadListEntry(
            CriteriaThreadListEntity(
                listCriteria.toCriteriaFilter().summary,
                threadId.value,
                listEntryScrollPosition,
                displayDateInMilliseconds,
                null,
                displayedOffersTrackingPixelUrl,
                null,
            )
        )
    }
}

/**
 * RemoveThreadFromBookmarksUseCase's local step after a bookmark is removed: the thread leaves the stored list
 * of [criteria] (the user's saved threads).
 */
class ViewModelFactory(
    private val criteria: Criteria2,
    private val threadId: Long,
) : suspend (DataSourceRepository) -> Unit {
    override suspend fun invoke(store: DataSourceRepository) {
        store.threadListDao.deleteCriteriaThreadListEntry(criteria.summary, threadId)
    }
}
