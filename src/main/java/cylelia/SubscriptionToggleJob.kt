/*
 * Toggles the subscription: when the subscribed icon is shown, it runs emitEmptyStateCoroutine on
 * Main; otherwise it runs loadDataForItemTypes on the caller's dispatcher.
 */
package cylelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubscriptionToggleJob(viewModel: LorlazaViewModel) {
    if (viewModel.iconState.value == SubscribedIconShownState.SUBSCRIBED_ICON_SHOWN) {
        withContext(Dispatchers.Main) {
            LorlazaViewModel.emitEmptyStateCoroutine(viewModel)
        }
    } else {
        LorlazaViewModel.loadDataForItemTypes(viewModel)
    }
}
