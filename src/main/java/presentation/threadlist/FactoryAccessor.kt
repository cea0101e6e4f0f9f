/*
 * Returns the fragment's view model factory for kind 0. For any other kind, it posts
 * RefreshRequested and then reloads threads for the current criteria, returning Unit.
 */
package presentation.threadlist

class FactoryAccessor(private val kind: Int, private val fragment: ThreadListFragment) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                fragment.viewModelFactory
            }
            else -> {
                val viewModel = fragment.getViewModel()
                viewModel.events.setValue(RefreshRequested)
                viewModel.loadThreads(viewModel.criteria, true)
                Unit
            }
        }
    }
}
