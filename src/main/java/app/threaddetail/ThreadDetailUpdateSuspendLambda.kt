package app.threaddetail

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.withContext

/**
 * Runs the view model's thread detail update for the two combined flags on its IO dispatcher.
 */
fun threadDetailUpdate(viewModel: ThreadDetailViewModel): suspend (Boolean, Boolean) -> Unit =
    { first, second ->
        withContext(viewModel.dispatchers.io) {
            // Runs on the IO dispatcher, so callers may invoke this from the main thread.
            viewModel.updateThreadDetails(first, second)
        }
    }
