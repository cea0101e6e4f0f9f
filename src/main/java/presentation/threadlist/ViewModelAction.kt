package presentation.threadlist

import app.common.navigation.NavigationRequest
import callbacks.ClickAction
import kotlin.jvm.internal.Lambda
import reporting.ErrorReporter

/**
 * A zero-argument click action chosen by kind. Kind 0 cancels loading, and any other kind emits a
 * navigation request.
 */
class ViewModelAction(private val viewModel: ThreadListViewModel, private val kind: Int) : Lambda<Any>(0), ClickAction {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val loadJob = viewModel.loadJob
                // Nothing happens if no load is running.
                if (loadJob != null) {
                    loadJob.cancel(null)
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 emits the navigation request wrapped by ErrorReporter.
                viewModel.mutableOpenActions.setValue(ErrorReporter.wrap(NavigationRequest))
                return Unit
            }
        }
    }
}
