/*
 * A suspending function object that collects the view model's state and passes each value to a
 * StateDispatcher.
 */
package app.userprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.common.bottomsheet.StateDispatcher
import kotlinx.coroutines.CoroutineScope

// Collects the view model state while the fragment is at least started.
class LifecycleStateCollector(private val fragment: UserProfileFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val lifecycle = fragment.lifecycle
        // flowWithLifecycle cancels collection below STARTED and restarts it on return, so the
        // current state value is collected again.
        val state = viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        state.collect(StateDispatcher(fragment, 12))
    }
}
