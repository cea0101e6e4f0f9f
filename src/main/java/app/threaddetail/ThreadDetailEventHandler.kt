/*
 * Dispatches an untyped callback value to the thread detail view model, with classId choosing the
 * branch. Id 0 reads the value as a ListEdge and may ask the view model for a comment option at a
 * list edge. Any other id reads the value as a ThreadDetailAction and runs it in a coroutine.
 */
package app.threaddetail

import androidx.lifecycle.viewModelScope
import app.comments.ListEdge
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThreadDetailEventHandler(
    val viewModel: ThreadDetailViewModel,
    // Selects which of the handlers below this instance runs.
    val classId: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val edge = value as ListEdge
                val ordinal = edge.ordinal
                // Example: ordinal 0 always requests END; ordinal 1 requests START only when
                // comments are sorted newest first; any other ordinal does nothing.
                if (ordinal != 0) {
                    if (ordinal == 1 && viewModel.threadDetailFlowCollector.sortBy.value == CommentSortBy.NEWEST_FIRST) {
                        viewModel.handleCommentOption(ListEdge.START, false)
                    }
                } else {
                    viewModel.handleCommentOption(ListEdge.END, false)
                }
            }
            else -> {
                val command = value as ThreadDetailAction
                // The action is launched in viewModelScope on the main dispatcher, so it is tied
                // to the view model's lifetime. A value of another type fails the cast before
                // anything launches.
                viewModel.viewModelScope.launch(
                    viewModel.coroutineDispatcherProvider.main,
                    block = ThreadActionContinuation(viewModel, command, null) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
