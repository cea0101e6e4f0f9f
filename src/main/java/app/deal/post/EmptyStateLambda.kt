/*
 * Emits EmptyStateRequested on the view model's event stream when invoked.
 */
package app.deal.post

import belraro.state.EmptyStateRequested

class EmptyStateLambda(

    private val viewModel: DealThreadPostViewModel

) {

    suspend operator fun invoke() = viewModel.events.emit(EmptyStateRequested)

}
