/*
 * Adapts a reaction picked on one comment into a view model call, launching reactToComment with
 * that comment's id and thread id on each invocation.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import kotlinx.coroutines.launch

class ReactionLambda(private val fragment: CommentRepliesFragment, private val regular: CommentDisplayModel.DataHolder.Regular) : (Reaction) -> Unit {
    override fun invoke(reaction: Reaction) {
        val viewModel = fragment.viewModel
        val threadId = regular.threadId
        val scope = viewModel.viewModelScope
        val dispatcher = viewModel.coroutineDispatcherProvider.getMain()
        // Runs on viewModelScope with the provider's main dispatcher, so the call is cancelled
        // when the view model is cleared rather than with the fragment.
        scope.launch(dispatcher) {
            viewModel.reactToComment(regular.commentId, reaction, threadId)
        }
    }
}
