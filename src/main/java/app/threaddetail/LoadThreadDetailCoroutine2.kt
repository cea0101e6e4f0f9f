/*
 * Runs the detail view model's toggleStateCoroutine on its IO dispatcher and suspends the caller
 * until it finishes.
 */
package app.threaddetail

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.withContext

internal suspend fun ThreadDetailViewModel.loadThreadDetailCoroutine2() {
    val viewModel = detailViewModel
    withContext(viewModel.dispatchers.io) {
        viewModel.toggleStateCoroutine()
    }
}
