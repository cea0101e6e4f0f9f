/*
 * Builds an observable flow for a posted comment list from the rows that the data store's
 * destinationDao holds under the list id's label. BannerFlow wraps those rows,
 * distinctUntilChanged drops repeats, and the flow runs upstream on Dispatchers.Default. The
 * result is wrapped in ShiftedFlow.
 */
package app.comment2

import app.displaybanner.BannerFlow
import repository.CommentRepository as MultiRoleHolder
import app.paging2.Failure
import app.paging2.ShiftedFlow
import kotlinx.coroutines.flow.flowOf
import app.state.DefaultError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveCommentListUseCase(
    private val repository: MultiRoleHolder,
) {
    fun observe(params: Any?): Flow<*> {
        // Throws unless params is a PostedCommentListParams.
        params as PostedCommentListParams
        val commentDataStore = repository.slotC
        // Only errors thrown while building the flow are caught here. Cancellation is rethrown so
        // it still propagates, and any other error becomes a one-item flow holding a Failure.
        val flow: Flow<*> = try {
            BannerFlow(
                commentDataStore.destinationDao.observeByLabel(params.listId.label),
                14,
            ).distinctUntilChanged().flowOn(Dispatchers.Default)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure is emitted as a single failed result.
            flowOf(Failure(DefaultError(e, 2)))
        }
        return ShiftedFlow(flow, 16)
    }
}
