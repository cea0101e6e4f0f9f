package cylelia

import app.common.bottomsheet.StateDispatcher

suspend fun PicksReloadJob(viewModel: LorlazaViewModel) {
    // Collection suspends until the subscription state flow completes, forwarding each value to
    // StateDispatcher.
    viewModel.getSubscriptionState.loadDeals(Unit).collect(
        StateDispatcher(viewModel, 7)
    )
}
