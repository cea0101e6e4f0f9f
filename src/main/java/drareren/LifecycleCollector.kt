/*
 * Runs DetailsCollector on the fragment's lifecycle: repeatOnLifecycle starts a new collection
 * each time the lifecycle reaches STARTED, cancels it when the lifecycle drops below STARTED, and
 * suspends until the lifecycle is destroyed.
 */
package drareren

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import command.GlobalCommandHandler
import kotlinx.coroutines.CoroutineScope

internal class LifecycleCollector(
    private val fragment: DrareRenFragment3,
    private val context: Context,
    private val uiState: GlobalCommandHandler,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = fragment.lifecycle
        val state = Lifecycle.State.STARTED
        val collector = DetailsCollector(fragment, context, uiState)
        lifecycle.repeatOnLifecycle(state, collector)
    }
}
