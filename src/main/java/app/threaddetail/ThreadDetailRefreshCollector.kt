/*
 * Takes each emitted Long as a page index and has the view model load the thread around that
 * index.
 */
package app.threaddetail

import kotlinx.coroutines.withContext

class ThreadDetailRefreshCollector(
    private val viewModel: com.pelnono.presentation.threaddetail.ThreadDetailViewModel,
) {
    suspend fun collect(value: Long) {
        with(viewModel) {
            // Loading runs on the default dispatcher, and collect suspends until it finishes.
            withContext(coroutineDispatcherProvider.default) {
                viewModel.loadThreadAround(pageDownIndex = value)
            }
        }
    }
}
