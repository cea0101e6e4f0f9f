/*
 * Forwards id and message to the view model's analyticsHelper.sendScreenView, in that order.
 */
package cylelia

suspend fun UrlClickJob(viewModel: LorlazaViewModel, id: String, message: String) {
    viewModel.analyticsHelper.sendScreenView(id, message)
}
