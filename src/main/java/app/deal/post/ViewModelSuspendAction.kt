/*
 * A suspend block that sends ResetAction to the view model's slotStore and returns whatever
 * dispatch returns.
 */
package app.deal.post

import kotlinx.coroutines.CoroutineScope
import app.gallery4.ResetAction

class ViewModelSuspendAction(
    private val viewModel: DealThreadPostViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.slotStore.dispatch(ResetAction)
    }
}
