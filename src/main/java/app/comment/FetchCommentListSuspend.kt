/*
 * Loads a comment list for a request by sending reply threads to fetchCommentList and top-level
 * threads to fetchCommentListForItem on the remote data store. Each of the four optional filters
 * is converted with toUiResult only when present, so a missing filter reaches the call as null,
 * and forceRefresh passes through unchanged.
 */
package app.comment

import app.feed.mapper.toUiResult
import app.feed.model.ActivityQuery
import repository.CommentRepository as MultiRoleHolder
import app.model.outcome.Outcome
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.network.api.CommentRemoteDataStoreImpl
import app.paging2.AbstractTask
import app.presentation.loading.fetchCommentList
import app.presentation.loading.fetchCommentListForItem

class FetchCommentListSuspend(
    private val request: Outcome,
    private val dataHolder: MultiRoleHolder,
    private val forceRefresh: Boolean,
    private val userFilter: ActivityQuery?,
    private val dateFilter: ActivityQuery?,
    private val sortFilter: ActivityQuery?,
    private val statusFilter: ActivityQuery?,
) {
    /**
     * This when has no else branch, so it compiles only because the compiler treats these two
     * request types as covering every Outcome.
     */
    suspend operator fun invoke(): AbstractTask =
        when (request) {
            is ReplyThreadRequest -> {
                // The cast throws ClassCastException when the repository holds another data store
                // type.
                val dataStore = dataHolder.commentDataStore as CommentRemoteDataStoreImpl
                dataStore.fetchCommentList(
                    request,
                    forceRefresh,
                    userFilter?.toUiResult(),
                    dateFilter?.toUiResult(),
                    sortFilter?.toUiResult(),
                    statusFilter?.toUiResult())
            }
            is RegularThreadRequest -> {
                val dataStore = dataHolder.commentDataStore as CommentRemoteDataStoreImpl
                dataStore.fetchCommentListForItem(
                    request,
                    forceRefresh,
                    userFilter?.toUiResult(),
                    dateFilter?.toUiResult(),
                    sortFilter?.toUiResult(),
                    statusFilter?.toUiResult())
            }
        }
}
