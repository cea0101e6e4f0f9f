/*
 * Brings a comment's thread sections up to date and then syncs its local comment information.
 * First it finds the thread's user and attaches it to the binding. Next, sections, preview pair
 * and point metadata are written through one callable executed in a transaction. Then the sync
 * runs with the API client, dispatcher provider and marker. The order matters, because the sync
 * starts only after the database write has finished.
 */
package app.sync2

import app.sync2.ItemDao as ApiClient
import androidx.room.CoroutinesRoom
import app.comment.RegularComment
import conversion.toPreviewPair
import app.flow2.CoroutineDispatcherProvider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import mappers.uPointMetaByUserTypeAndSourceType
import mapping.withUser
import app.paging2.Marker
import transforms.asLocalCommentInformation

class ListSyncCoroutine(
    private val dao: ThreadUserDao,
    private val threadBinding: RegularComment,
    private val userFullMetaDao: UserFullMetaDao,
    private val apiClient: ApiClient,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val marker: Marker
) {
    suspend fun run() {
        val userId = dao.findUserIdByThreadId(threadBinding.threadId)
        val withUser = threadBinding.withUser(userId)
        // Sections are replaced here with no list entry, and the same user-bound binding is
        // reused.
        val replaceSectionsCallable = ReplaceSectionsCallable(
            dao,
            withUser,
            threadBinding.toPreviewPair(),
            threadBinding.uPointMetaByUserTypeAndSourceType(),
            0,
        )
        val database = dao.database
        // Inside an open transaction the callable runs directly, otherwise on the transaction dispatcher
        CoroutinesRoom.execute(database, true, replaceSectionsCallable)
        val localCommentInformation = threadBinding.asLocalCommentInformation()

        // Runs only after the transactional write above has completed.
        userFullMetaDao.sync(
            apiClient,
            dispatcherProvider,
            marker,
            localCommentInformation
        )
    }
}
