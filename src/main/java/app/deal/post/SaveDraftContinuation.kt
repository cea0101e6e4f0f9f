/*
 * Runs GetThreadFullUseCase on the main dispatcher, then emits DraftSaved only once that block
 * returns.
 */
package app.deal.post

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import belraro.state.DraftSaved

suspend fun MerchantFormViewModel.saveDraft() {
    withContext(Dispatchers.Main, GetThreadFullUseCase(this, null));
    this.commandsFlow.emit(DraftSaved);
}
