/*
 * Works like lifecycleCollectLambda, but takes a suspending action, so each value is fully handled
 * before the next one is collected.
 */
package app.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> Fragment.lifecycleFlowCollectLambda(
    state: Lifecycle.State,
    flow: Flow<T>,
    action: suspend (T) -> Unit
): Unit = lifecycle.repeatOnLifecycle(state) {
    flow.collect { action(it) }
}
