/*
 * Callback whose kind picks the behaviour: kind 0 takes an ActionState and refreshes comments only
 * when its ordinal is 0, and any other kind takes an Action and starts a main-dispatcher coroutine
 * in the view model's scope with SubmitItemCoroutine for it.
 */
package app.threaddetail

import androidx.lifecycle.viewModelScope
import app.model.ActionState
import actions.Action
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import kotlinx.coroutines.launch

internal class ThreadDetailCommandHandler(
    private val viewModel: MainCommentDetailViewModel,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                p1 as ActionState
                if (p1.ordinal == 0) {
                    viewModel.refreshComments(false)
                }
            }
            else -> {
                p1 as Action
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.main) { app.threaddetail.SubmitItemCoroutine(p1) }
            }
        }
    }

}
