/*
 * Extends the thread list screen to drive an activity-scoped badge. It hides the badge whenever
 * the screen pauses or stops, and shows it again on resume if the list has already loaded.
 */
package presentation.threadlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.common.navigation.BadgeAction
import app.common.navigation.BadgeRegistry

class ThreadListFragment2 : ThreadListFragment() {

    val viewModel3: BadgeRegistry by activityViewModels { viewModelStoreOwner }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner, ::update)
    }

    override fun onPause() {
        viewModel3.setAction(BadgeAction.HIDE)
        super.onPause()
    }

    override fun onStop() {
        viewModel3.setAction(BadgeAction.HIDE)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // Show again when coming back to an already loaded list.
        if (viewModel.state.value is ThreadListLoaded) {
            // Writes actions.value directly instead of calling setAction, undoing the HIDE sent in
            // onPause.
            viewModel3.actions.value = BadgeAction.SHOW
        }

    }
}
