package app.threaddetail

import app.account.session.AuthenticatedUserRepository
import app.common.user.ThreadFullData
import app.list.StableIdRegistry
import app.model.AnonymousUser
import app.model.AuthState
import app.model.CommentSort
import app.model.outcome.CommentFilter
import app.model.outcome.RegularThreadRequest
import app.paging2.Success
import androidx.lifecycle.viewModelScope
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.threaddetail.MainComment
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.pelnono.presentation.threaddetail.toDisplayModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mapping.ThreadTypeMappings
import repository.CommentRepository
import usecase.toComment

/**
 * The comments on a thread's screen: the thread's comment list (the one the view model's comment loads fill,
 * RegularThreadRequest under the current sort) is fetched each time the thread loads, and the stored list is observed
 * and mapped to comment rows ([MainComment], as the comment screens map a stored comment), shown after the thread's
 * own rows.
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

    internal fun show(viewModel: ThreadDetailViewModel, thread: ThreadFullData) {
        val listId = RegularThreadRequest(
            CommentFilter.REGULAR, CommentSort.valueOf(viewModel.threadDetailFlowCollector.sortBy.value.name), thread.id
        )
        if (listId != observed) {
            observeJob?.cancel()
            observed = listId
            rows = emptyList()
            val threadType = ThreadTypeMappings.toThreadType(thread.type)
            val database = repository.commentDao.__db as PepperDatabase
            val users = authenticatedUserRepository.observeUsers().map { (it as? Success)?.value as? AuthState ?: AnonymousUser }
            observeJob = viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.main) {
                combine(database.commentListDao().observeCommentsAsc(listId.label), users) { stored, user ->
                    stored.map {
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
        fetchJob = viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.default) { viewModel.loadComments(false, false) }
    }

    // The loaded screen's rows: the thread's own, then its comments.
    private fun apply(viewModel: ThreadDetailViewModel) {
        val state = viewModel.mutableViewState.value as? LoadedThreadDetail ?: return
        viewModel.mutableViewState.value = state.copy(items = state.items.filterNot { it is MainComment } + rows)
    }
}
