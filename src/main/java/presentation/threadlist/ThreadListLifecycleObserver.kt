/*
 * Triggers one thread list load: on the owner's first start it unregisters itself, then asks the
 * view model to show the list with its current criteria, appending results.
 */
package presentation.threadlist

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Loads the thread list once the owner starts, then stops observing.
 */
internal class ThreadListLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: ThreadListFragment,
    private val threadId: Long?
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Removing first keeps later starts from loading again.
        lifecycleOwner.lifecycle.removeObserver(this)
        val viewModel = fragment.viewModel
        viewModel.showThreadListWithDefaults(
            criteria = viewModel.criteria,
            appendResults = true,
            threadId = threadId
        )
    }
}
