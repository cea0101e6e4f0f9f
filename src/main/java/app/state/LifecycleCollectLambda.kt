/*
 * Collects the flow with a plain callback while the fragment's lifecycle is at least the given
 * state. Collection is cancelled below that state and restarted when it comes back.
 */
package app.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> Fragment.lifecycleCollectLambda(
    state: Lifecycle.State,
    flow: Flow<T>,
    block: (T) -> Unit
): Unit = lifecycle.repeatOnLifecycle(state) {
    flow.collect { block(it) }
}
