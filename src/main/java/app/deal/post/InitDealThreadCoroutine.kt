/*
 * Clears the repository's form on the default dispatcher and suspends until it is done.
 */
package app.deal.post

import kotlinx.coroutines.withContext

internal suspend fun DealThreadPostViewModel.clearForm() {
    withContext(dispatcherProvider.default) {
        repository.clearForm()
    }
}
