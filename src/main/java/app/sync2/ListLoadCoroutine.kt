/*
 * Stores a comment's thread data and list entry, syncs its local comment information, then runs
 * two follow-up callables. The first is for the thread and the second is for the list. The result
 * is Unit when every step ran. It is null when the list outcome has no id, and then only the last
 * callable is skipped.
 */
package app.sync2

import app.sync2.ItemDao as ApiClient
import androidx.room.CoroutinesRoom
import app.comment.RegularComment
import conversion.toPreviewPair
import app.flow2.CoroutineDispatcherProvider
import entities.ListEntryEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import app.model.outcome.Outcome
import mappers.uPointMetaByUserTypeAndSourceType
import mapping.withUser
import app.paging2.Marker
import transforms.asLocalCommentInformation

class ListLoadCoroutine(
    private val listId: Outcome,
    private val marker: Marker,
    private val dao: ThreadUserDao,
    private val apiClient: ApiClient,
    private val itemRepository: UserFullMetaDao,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val threadBinding: RegularComment
) {
    /**
     * The null return happens after the thread and sync work is already done, so callers cannot
     * treat null as "nothing happened".
     */
    suspend fun run(): Unit? {
        // The user id must be looked up first, because withUser attaches it to the binding.
        val userId = dao.findUserIdByThreadId(threadBinding.threadId)
        val withUser = threadBinding.withUser(userId)
        val previewPair = threadBinding.toPreviewPair()
        val pointMeta = threadBinding.uPointMetaByUserTypeAndSourceType()
        val label = listId.getLabel()
        val timestamp = listId.getTimestamp()
        // The entry combines the binding's id and title with the timestamp and label read from the
        // list outcome.
        val listEntry = ListEntryEntity(threadBinding.id, threadBinding.title, timestamp, label)
        val threadSuggestionCallable = ThreadSuggestionCallable(
            dao,
            withUser,
            previewPair,
            pointMeta,
            listEntry,
            0,
        )
        val database = dao.database
        // Inside an open transaction the callable runs directly, otherwise on the transaction dispatcher
        CoroutinesRoom.execute(database, true, threadSuggestionCallable)

        val localCommentInformation = threadBinding.asLocalCommentInformation()
        itemRepository.sync(
            apiClient,
            dispatcherProvider,
            marker,
            localCommentInformation
        )

        val threadCallable = NoopScope(dao, threadBinding.threadId, 1)
        CoroutinesRoom.execute(database, true, threadCallable)

        // An outcome whose getId() is null ends the method here with null.
        val id = listId.getId()?.toLong() ?: return null
        val listCallable = NoopScope(dao, id, 0)
        CoroutinesRoom.execute(database, true, listCallable)
        return Unit
    }
}
