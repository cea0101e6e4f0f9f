package app.comment2

import androidx.appcompat.widget.F1_2
import app.common.navigation.DelegateHolder
import kotlinx.coroutines.CoroutineScope

class CommentActionSuspendLambda(
    private val owner: F1_2,
    private val params: PepperCommentListParams,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Requires owner.I to be a DelegateHolder. Any other value makes this cast throw before
        // anything loads.
        val delegate = owner.I as DelegateHolder

        delegate.loadUntyped(params.listId.sort)
    }
}
