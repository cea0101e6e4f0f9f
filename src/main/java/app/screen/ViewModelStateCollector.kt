/*
 * Renders every view-model state on the owning fragment while its lifecycle is at least STARTED.
 */
package app.screen

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.databinding.SwipeRefreshListBinding
import app.list.DelegateAdapter

class ViewModelStateCollector(
    private val owner: UserActionListFragment,
    private val binding: SwipeRefreshListBinding,
    private val adapter: DelegateAdapter,
    private val view: View,
) {
    suspend fun collectState() {
        val viewModel = owner.viewModel
        // flowWithLifecycle stops collecting below STARTED and resubscribes on returning to it, so
        // no render runs while the fragment is stopped.
        viewModel.mutableStateFlow.flowWithLifecycle(
            owner.lifecycle,
            Lifecycle.State.STARTED
        ).collect { state ->
            owner.render(binding, state, adapter, view)
        }
    }
}
