package app.threaddetail

import app.account.session.AuthenticatedUserRepository
import app.comment2.FetchCommentListParams
import app.comment2.PaginateCommentListParams
import app.comments.ListEdge
import app.common.user.ThreadFullData
import app.feed.model.ActivityRequest
import app.list.StableIdRegistry
import app.model.ActionState
import app.model.AnonymousUser
import app.model.AuthState
import app.model.CommentSort
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import androidx.lifecycle.viewModelScope
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.model.SortValueMapper.toStorageValue
import com.pelnono.presentation.threaddetail.MainComment
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.pelnono.presentation.threaddetail.toDisplayModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.ThreadTypeMappings
import paging.PaginationRequest
import repository.CommentRepository
import usecase.toComment

/**
 * The comments on a thread's screen: the thread's comment list (the one the view model's comment loads fill,
 * RegularThreadRequest under the current sort) is loaded from its first page each time the thread loads or the sort
 * changes (its latest page when the shown list reloads positioned at a comment just posted, or when the load goes to the
 * last comment, which the list then shows: [newest]), paged on at its edges ([page]), and the stored list is observed and
 * mapped to comment rows ([MainComment], as the comment screens map a stored comment), shown after the thread's own rows.
 */
class ThreadCommentRows(
    private val repository: CommentRepository,
    private val authenticatedUserRepository: AuthenticatedUserRepository,
    private val stableIds: StableIdRegistry,
) {
    private var rows: List<MainComment> = emptyList()
    private var observed: RegularThreadRequest? = null
    private var observeJob: Job? = null
    private var fetchJob: Job? = null
    // The stored list's newest comment (the latest id: a most helpful list need not end with it), which the list goes to
    // once its row shows (a load that goes to the last comment).
    private var newest: Long? = null

    internal fun show(viewModel: ThreadDetailViewModel, thread: ThreadFullData) {
        val listId = listId(viewModel, thread.id)
        // A reload of the shown list positioned at a comment: one just posted (the thread activities' loadThread(commentId)).
        val positioned = listId == observed && viewModel.threadDetailFlowCollector.startingCommentId != null
        val latest = viewModel.threadDetailFlowCollector.goToBottom
        if (listId != observed) {
            observeJob?.cancel()
            observed = listId
            rows = emptyList()
            val threadType = ThreadTypeMappings.toThreadType(thread.type)
            val database = repository.commentDao.__db as PepperDatabase
            val users = authenticatedUserRepository.observeUsers().map { (it as? Success)?.value as? AuthState ?: AnonymousUser }
            observeJob = viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.main) {
                // A newest-first list reads its sort values descending (CommentSort), the others ascending.
                val stored = if (listId.sortBy == CommentSort.NEWEST_FIRST) database.commentListDao().observeCommentsDesc(listId.label)
                    else database.commentListDao().observeCommentsAsc(listId.label)
                combine(stored, users) { comments, user ->
                    comments.map {
                        it.commentFull.toComment().toDisplayModel(
                            stableIds, threadType, SortValue.Default(it.commentList.sortValue), false, false, user, null
                        )
                    }
                }.collect { mapped ->
                    rows = mapped
                    apply(viewModel)
                }
            }
        }
        apply(viewModel)
        fetchJob?.cancel()
        // After a comment was posted, the latest comments (announced by the "See comment" snackbar); going to the last
        // comment, the latest comments and the list at the newest; else the first page.
        fetchJob = viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.default) {
            if (positioned || latest) viewModel.loadComments(positioned, false)
            else failed(viewModel, viewModel.fetchCommentList.loadList(FetchCommentListParams(listId)))
            if (latest) {
                val stored = (repository.commentDao.__db as PepperDatabase).commentListDao().observeCommentsAsc(listId.label).first()
                withContext(viewModel.coroutineDispatcherProvider.main) { newest = stored.maxOfOrNull { it.commentFull.comment.id }; apply(viewModel) }
            }
        }
    }

    /**
     * The page next to the list's [edge] (as the first commit's LoadCommentsCoroutine pages): the comments after the last
     * shown main comment's sort value (END) or before the first one's (START), through the view model's list pager. With
     * no comment to page from, only a refresh loads, the list's first page.
     */
    internal suspend fun page(viewModel: ThreadDetailViewModel, edge: ListEdge, isRefresh: Boolean) {
        val comments = (viewModel.mutableViewState.value as? LoadedThreadDetail)?.items?.filter { it is MainComment && it.dataHolder.sortValue != null }
        val cursor = ((if (edge == ListEdge.END) comments?.lastOrNull() else comments?.firstOrNull()) as? MainComment)?.dataHolder?.sortValue
        if (cursor == null && !isRefresh) return
        val listId = listId(viewModel, viewModel.threadId)
        failed(viewModel, if (cursor != null) {
            val side = if (edge == ListEdge.END) ActionState.END else ActionState.CONTINUE_PAGINATION
            viewModel.paginateCommentList.paginate(PaginationRequest(ActivityRequest(side, cursor.toStorageValue()), PaginateCommentListParams(listId)))
        } else {
            viewModel.fetchCommentList.loadList(FetchCommentListParams(listId))
        })
    }

    private fun listId(viewModel: ThreadDetailViewModel, threadId: Long) = RegularThreadRequest(
        CommentFilter.REGULAR, CommentSort.valueOf(viewModel.threadDetailFlowCollector.sortBy.value.name), threadId
    )

    // A failed load shows the comments' error snackbar (the list stays where it is).
    private suspend fun failed(viewModel: ThreadDetailViewModel, result: Any) {
        if (result is Failure) viewModel.loadThreadDetail(result.value as GlobalError, CommentItem.SHOW_COMMENTS)
    }

    // The loaded screen's rows: the thread's own, then its comments; the [newest] comment's row, once there, to display.
    // A comment still to display (the state's item, not shown yet) keeps its place among the new rows: its position is
    // looked up again by its id, as the rows it was a position in may have changed (a page loaded or dropped meanwhile).
    private fun apply(viewModel: ThreadDetailViewModel) {
        val state = viewModel.mutableViewState.value as? LoadedThreadDetail ?: return
        val items = state.items.filterNot { it is MainComment } + rows
        val target = newest ?: (state.itemToDisplay?.let { state.items[it.position] } as? MainComment)?.dataHolder?.commentId
        val shown = items.indexOfFirst { it is MainComment && it.dataHolder.commentId == target }.takeIf { target != null && it >= 0 }
        if (shown != null) newest = null
        viewModel.mutableViewState.value = state.copy(items = items, itemToDisplay = shown?.let { ItemToDisplay(it, null) })
    }
}
