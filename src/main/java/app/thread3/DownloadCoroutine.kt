/*
 * Looks up the image for fieldId through the image holder's repository and collects the results
 * into a StateDispatcher for the view model, suspending until the flow completes. The lookup flow
 * skips consecutive equal values and runs upstream on Dispatchers.Default. If building that flow
 * throws anything other than cancellation, a ReminderFlow wrapping a Failure of the error is
 * collected instead.
 */
package app.thread3

import app.common.bottomsheet.StateDispatcher
import app.database.ChannelFlowCollector
import app.flows.ReminderFlow
import app.imagedata.ImageLookupFlow
import app.paging2.Failure
import app.state.DefaultError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

suspend fun downloadCoroutine(viewModel: ThreadImageViewModel, fieldId: Long) {
    // This repository comes from imageHolder.source, not from the view model's own repository
    // property.
    val repository = viewModel.imageHolder.source.repository
    // Falls back to a failure flow when building the lookup throws
    val flow: Flow<Any?> =
        try {
            val found = repository.store.observe(fieldId)
            // flowOn moves only the upstream work to Default; the collect below still runs in the
            // caller's context.
            ImageLookupFlow(found, repository, fieldId, 1).distinctUntilChanged().flowOn(Dispatchers.Default)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a failed
            // download.
            throw e
        } catch (e: Throwable) {
            ReminderFlow(Failure(DefaultError(e, 2)), 1)
        }
    // Only building the flow is guarded above; an exception thrown while collecting propagates out
    // of this function.
    flow.collect(ChannelFlowCollector(StateDispatcher(viewModel, 19), 18))
}
