package cylelia

import flows.ReminderFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.list.StateObserver
import app.lorlaza.data.StartDataCollectionJob
import app.model.SortDirection

/**
 * Loads the picks in descending order and hands them, together with
 * [LorlazaViewModel.pagedListManager], to [StateObserver]; each resulting state is passed on to
 * [PicksResultJob].
 */
suspend fun PicksLoadJob(viewModel: LorlazaViewModel) {
    val actionHandler = viewModel.getMessages
    // Descending order puts the newest picks first.
    val getMessages = StartDataCollectionJob(
        viewModel.messageToDisplayMapper.useCase,
        SortDirection.DESCENDING
    )
    val dataFlow = flow(getMessages)
    val mappedFlow = ReminderFlow(
        { collector -> FlowCollectJob(dataFlow, collector) },
        2
    )
    // StateObserver runs off the main thread and calls PicksResultJob once per emitted state.
    withContext(Dispatchers.Default) {
        StateObserver(
            actionHandler,
            mappedFlow,
            { state -> PicksResultJob(viewModel, state) },
            viewModel.pagedListManager
        )
    }
}
