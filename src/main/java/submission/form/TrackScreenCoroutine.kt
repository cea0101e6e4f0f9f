/*
 * Collects the flow, passing every value to a StateDispatcher for this view model.
 */
package submission.form

import app.common.bottomsheet.StateDispatcher
import kotlinx.coroutines.flow.Flow

private suspend fun SubmissionFormViewModel.trackScreen(flow: Flow<CommercialContent>) {
    flow.collect(StateDispatcher(this))
}
