/*
 * Zero-argument callback into the thread detail view model, where classId picks the effect. Ids 0,
 * 3 and 4 reload the current thread. Id 1 returns the current view state, and id 2 sends
 * ScrollToTop through eventsLiveData.
 */
package app.threaddetail

import app.common.navigation.NavigationBack
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal class ThreadDetailViewModelCallback(
    val viewModel: ThreadDetailViewModel,
    // Selects which of the callbacks below this instance runs.
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                viewModel.reloadCurrentThread()
                return Unit
            }
            // This is the only branch that returns data. The others return Unit, because a () ->
            // Any? must return something.
            1 -> return viewModel.mutableViewState.value
            2 -> {
                viewModel.eventsLiveData.value = ScrollToTop
                return Unit
            }
            3 -> {
                viewModel.reloadCurrentThread()
                return Unit
            }
            4 -> {
                viewModel.reloadCurrentThread()
                return Unit
            }
            else -> {
                // Any id outside 0 to 4 (5: the empty state's back button) goes back.
                viewModel.eventsLiveData.value = GlobalCommand(NavigationBack)
                return Unit
            }
        }
    }
}
