/*
 * Builds an OpenThread action for one thread and posts it to the view model's open-actions holder.
 * The attached ocular context uses the thread's type id and utm.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo

internal class PublishThreadStateCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
) {
    suspend operator fun invoke() {
        // The view model reads the posted action.
        viewModel.mutableOpenActions.postValue(
            OpenThread(
                dataHolder = thread,
                ocularContext = viewModel.analyticsHelper.createThreadListFeature(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    thread.threadType.typeId,
                    thread.threadUtm,
                ),
            ),
        )
    }
}
