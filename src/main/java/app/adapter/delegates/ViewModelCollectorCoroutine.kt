/*
 * Passes each state emitted by the notifications view model to a PriceCompareCollector built over
 * the adapters and the view. flowWithLifecycle stops collecting below STARTED and restarts when
 * the lifecycle reaches it again, so the call returns only when the flow completes or its
 * coroutine is cancelled.
 */
package app.adapter.delegates

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.list.DelegateAdapter
import app.pricecomparison.PriceCompareCollector
import app.sync3.WrappedConnectionAdapter

// Collects the notifications view model state while the fragment is at least started.
internal suspend fun viewModelCollectorCoroutine(
    value: NotificationsFragment,
    connectionAdapter: WrappedConnectionAdapter,
    delegateAdapter: DelegateAdapter,
    view: View
) {
    val viewModel = value.viewModel
    viewModel.state
        .flowWithLifecycle(value.lifecycle, Lifecycle.State.STARTED)
        .collect(PriceCompareCollector(connectionAdapter, value, delegateAdapter, view, 6))
}
