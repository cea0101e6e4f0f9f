/*
 * Suspend function object that takes a Long and runs a TorveRaTask for the owner fragment's view
 * model on that view model's io dispatcher, returning its result.
 */
package app.torvera

import kotlinx.coroutines.withContext

class ResumeLoadCoroutine(
    private val owner: TorveRaFragment2,
) : suspend (Long) -> Any? {

    override suspend fun invoke(value: Long): Any? {
        val viewModel = owner.viewModel
        return withContext(viewModel.dispatcherProvider.io, TorveRaTask(viewModel, value, null))
    }
}
