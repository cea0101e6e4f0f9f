/*
 * Zero-argument click action on ThreadListViewModel whose kind picks the effect. Kind 0 cancels
 * the view model's current load job if one is set, and leaves the job reference in place; a null
 * job makes it a no-op.
 */
package presentation.threadlist

import app.common.navigation.NavigationRequest
import app.display.ClickAction
import kotlin.jvm.internal.Lambda

class ViewModelAction(private val viewModel: ThreadListViewModel, private val kind: Int) : Lambda<Unit>(0), ClickAction {
    override fun invoke() {
        when (kind) {
            0 -> {
                val loadJob = viewModel.loadJob
                if (loadJob != null) {
                    loadJob.cancel(null)
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 emits the navigation request as the list's event.
                viewModel.mutableOpenActions.setValue(Global(NavigationRequest))
                return Unit
            }
        }
    }
}
