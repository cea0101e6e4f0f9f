/*
 * Emits a SubmissionVisibility carrying the given isVisible flag on the view model's event stream.
 */
package app.deal.post

import belraro.state.SubmissionVisibility

class VisibilityEmitLambda(

    private val viewModel: DealThreadPostViewModel,

    private val isVisible: Boolean



) {

    suspend operator fun invoke() = viewModel.events.emit(SubmissionVisibility(isVisible))

}
