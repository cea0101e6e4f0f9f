/*
 * Handles a reaction picked on a regular comment. It casts the argument to Reaction and launches
 * reactToCommentCoroutine on the thread-detail view model's scope, on its main dispatcher, passing
 * the comment and thread ids from dataHolder.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import app.threaddetail.reactToCommentCoroutine
import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import kotlinx.coroutines.launch

class ReactionClickHandler(
    private val fragment: ThreadDetailFragment,
    private val dataHolder: CommentDisplayModel.DataHolder.Regular
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // An argument that is not a Reaction makes this cast throw ClassCastException.
        val reaction = p1 as Reaction
        val viewModel = fragment.viewModel
        val threadId = dataHolder.threadId
        viewModel.viewModelScope.launch(
            viewModel.coroutineDispatcherProvider.main,
            block = { viewModel.reactToCommentCoroutine(dataHolder.commentId, reaction, threadId) }
        )
    }
}
