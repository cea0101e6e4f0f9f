/*
 * Asks the view model's snackbar config for a command built from the resolver and the error, then
 * emits it wrapped in GlobalCommandState on the event stream.
 */
package app.deal.post

import app.gallery.ItemResolver
import belraro.state.GlobalCommandState
import app.state.GlobalError

class ImageLoadLambda(

    private val viewModel: DealThreadPostViewModel,

    private val isLoaded: ItemResolver,

    private val isError: GlobalError

) {

    suspend operator fun invoke() {

        val command = viewModel.snackbarConfig.createCommand(isLoaded, isError)

        viewModel.events.emit(GlobalCommandState(command))

    }

}
