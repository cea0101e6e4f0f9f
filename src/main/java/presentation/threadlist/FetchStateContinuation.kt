/*
 * Maps a fetch result to the next thread-list view state. A refresh result goes through the view
 * model's reduce. A footer result swaps the trailing footer of the previous items for the new one
 * and yields a ContentState. An error result yields an ErrorState with a retry action and a
 * footer, and calls onError.
 */
package presentation.threadlist

import app.model.AuthState
import com.pelnono.presentation.model.Criteria
import emptystate.FooterDisplayModel
import result.StringListParser

suspend fun fetchState(
    threadResult: StringListParser,
    viewModel: ThreadListComponent,
    sortFilterModel: Criteria,
    previousState: ThreadViewState,
    authState: AuthState,
    userName: String?,
    userId: Long?,
    isGold: Boolean
): ThreadViewState = when (threadResult) {
    is ListRefreshed -> viewModel.reduce(
        sortFilterModel,
        previousState,
        threadResult,
        authState,
        viewModel.threadListAnalyticsHelper as CoroutineScopeHolder,
        userName,
        userId,
        isGold
    )
    is ThreadsPresenter -> {
        val displayModel = threadResult.footerDisplayModel
        val list = previousState.items.toMutableList()
        // A trailing footer is replaced by the new one
        if (list.lastOrNull() is FooterDisplayModel) {
            // For example, items [a, b, oldFooter] become [a, b, newFooter], while items [a, b]
            // become [a, b, newFooter].
            list.removeAt(list.lastIndex)
        }
        list.add(displayModel)
        ContentState(list, null, null)
    }
    is ThreadPair -> {
        // Action of the error state's retry button
        val onRetry = ViewModelAction(viewModel, 5)
        val footer = viewModel.createFooter(true)
        val state = ErrorState(
            subtitle = threadResult.errorMessage,
            onClick = onRetry,
            footer = footer
        )
        viewModel.onError()
        state
    }
}
