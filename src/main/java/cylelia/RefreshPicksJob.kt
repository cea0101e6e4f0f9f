/*
 * Runs loadDataForItemTypes; onConfirmed launches it on Dispatchers.Default.
 */
package cylelia

suspend fun RefreshPicksJob(viewModel: LorlazaViewModel) {
    LorlazaViewModel.loadDataForItemTypes(viewModel)
}
