/*
 * Holds the dispatchers, DAOs, writers, sync runner and marker as public fields, so extension
 * functions such as commentListExists can use them directly. observeList chooses a DAO flow by the
 * key's listing type and maps each emission into an Outcome on the IO dispatcher. updateItems runs
 * saveListItems inside runOutcome.
 */
package app.database

import app.comment.RegularComment
import app.coroutines.runOutcome
import app.database2.CommentDao
import app.database2.CommentListDao
import app.database2.HighlightedCommentDao
import app.database2.MaintenanceDao
import app.database2.PinnedCommentDao
import app.sync2.UserFullMetaDao
import app.flow2.CoroutineDispatcherProvider
import app.lists.ListKey
import app.paging2.Failure
import app.paging2.Marker
import app.model.outcome.Outcome
import app.state.DefaultError
import app.sync2.SyncRunner
import app.sync2.DaoRegistry
import app.sync2.ItemDao
import app.sync2.ItemRepository
import app.sync2.ListItemWriter
import app.sync2.ThreadCleanupDao
import app.sync2.ThreadUserDao
import app.util.toListingType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ListRepository(
    val dispatchers: CoroutineDispatcherProvider,
    val threadUserDao: ThreadUserDao,
    val daoRegistry: DaoRegistry,
    val listItemWriter: ListItemWriter,
    val threadCleanupDao: ThreadCleanupDao,
    val itemDao: ItemDao,
    val itemRepository: ItemRepository,
    val commentDao: CommentDao,
    val commentListDao: CommentListDao,
    val pinnedCommentDao: PinnedCommentDao,
    val highlightedCommentDao: HighlightedCommentDao,
    val maintenanceDao: MaintenanceDao,
    val userFullMetaDao: UserFullMetaDao,
    val syncRunner: SyncRunner,
    val marker: Marker,
) {

    /**
     * The try covers only building the flow, so errors thrown later while it is collected are not
     * turned into Failure here.
     */
    fun observeList(listId: ListKey): Flow<Outcome> =
        try {
            // The when is an expression, so each ListingType value needs a branch, and both
            // branches query by the hashed key.
            val entries = when (listId.type().toListingType()) {
                ListingType.ALL_THREADS -> commentListDao.observeAll(listId.toHashed())
                ListingType.ON_LIST_ORDER -> commentListDao.observeOrdered(listId.toHashed())
            }
            // flowOn moves the DAO query and mapping onto the IO dispatcher; distinctUntilChanged
            // drops a result equal to the previous one, so unchanged data is emitted once.
            entries
                .map { toListResult(it, listId) }
                .distinctUntilChanged()
                .flowOn(dispatchers.io)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it stops the caller instead of becoming an error value.
            throw e
        } catch (e: Throwable) {
            // A failure while setting up the flow is emitted as a single error value
            flowOf(Failure(DefaultError(e)))
        }

    suspend fun updateItems(item: RegularComment) = runOutcome { saveListItems(item) }
}
