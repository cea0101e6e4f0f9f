/*
 * Moves a comment sync onto the IO dispatcher and passes every argument, unchanged and in the same
 * order, to syncThread, which does the actual work. The caller suspends until syncThread returns,
 * and any exception it throws propagates out of syncComments.
 */
package app.sync2

import app.comment.DeleteCommentGapParams
import app.comment.RegularComment
import app.entity.CommentEntity
import entity.CommentUserStatisticsEntity
import entity.ForumEntity
import entity.ThreadPostPlaceholderEntity
import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.outcome.Outcome
import app.paging2.Marker
import app.common.user.RegularThread as CommentFilter

/**
 * The nullable lists and deleteCommentGapParams are forwarded as they are, so null handling is
 * left to syncThread.
 */
suspend fun syncComments(
    syncScope: Outcome,
    requestParams: CommentFilter,
    requestType: Marker,
    operationLock: DaoRegistry2,
    bumpDao: ThreadUserDao,
    postedListDao: ItemDao,
    commentSaveStrategy: TransactionWriter,
    postedCommentListDao: CommentDatabase,
    threadDao: ItemRepository,
    dispatcherProvider: CoroutineDispatcherProvider,
    forums: List<ForumEntity>?,
    userStatistics: List<CommentUserStatisticsEntity>?,
    entities: List<CommentEntity>?,
    threadPostPlaceholders: List<ThreadPostPlaceholderEntity>?,
    threadRequestType: RegularComment,
    deleteCommentGapParams: DeleteCommentGapParams?,
    isLoadingMore: Boolean,
) {
    // The switch uses Dispatchers.IO directly; dispatcherProvider is only forwarded, so replacing
    // it in tests does not change which dispatcher runs this block.
    withContext(Dispatchers.IO) {
        syncThread(
            syncScope,
            requestParams,
            requestType,
            operationLock,
            bumpDao,
            postedListDao,
            commentSaveStrategy,
            postedCommentListDao,
            threadDao,
            dispatcherProvider,
            forums,
            userStatistics,
            entities,
            threadPostPlaceholders,
            threadRequestType,
            deleteCommentGapParams,
            isLoadingMore,
        )
    }
}
