/*
 * Collects subscription states from loadDeals(Unit) and passes each one to onSubscriptionState.
 */
package cylelia

import kotlinx.coroutines.flow.FlowCollector

suspend fun PicksReloadJob(viewModel: LorlazaViewModel) {
    viewModel.getSubscriptionState.loadDeals(Unit).collect(
        FlowCollector { viewModel.onSubscriptionState(it) }
    )
}
