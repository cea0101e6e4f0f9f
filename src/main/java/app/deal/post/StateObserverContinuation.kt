/*
 * Shares eventsFlow with no replay while it has subscribers and feeds it to a StateCollector; the
 * collect never returns normally.
 */
package app.deal.post

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

suspend fun MerchantFormViewModel.observeStateChanges() {
    this.eventsFlow.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        0
    ).collect(StateCollector(this, 0));
}
