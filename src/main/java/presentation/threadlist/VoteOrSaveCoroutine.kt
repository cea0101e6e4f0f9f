/*
 * Builds the analytics context for a thread action, then runs ThreadActionResultTask with that
 * context on the main thread.
 */
package presentation.threadlist

import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoteOrSaveCoroutine(private val action: ThreadAction, private val viewModel: ThreadListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // VOTE and both bookmark actions start from buildParams and add one key, thread_voting or
        // thread_saving, with the value action. The builder's string then becomes the
        // OcularContext. Any other action uses createThreadListFeature's context unchanged.
        val context: OcularContext = when (action) {
            ThreadAction.VOTE -> {
                val builder = viewModel.analyticsHelper.buildParams(viewModel.criteria, viewModel.analyticsScreenName, null, null)
                builder.put("thread_voting", "action")
                OcularContext(builder.toString())
            }
            ThreadAction.ADD_TO_BOOKMARKS, ThreadAction.REMOVE_FROM_BOOKMARKS -> {
                val builder = viewModel.analyticsHelper.buildParams(viewModel.criteria, viewModel.analyticsScreenName, null, null)
                builder.put("thread_saving", "action")
                OcularContext(builder.toString())
            }
            else -> {
                viewModel.analyticsHelper.createThreadListFeature(viewModel.criteria, viewModel.analyticsScreenName, null, null)
            }
        }
        // withContext suspends this coroutine until the result task finishes on Main. The context
        // building above stays on the caller's dispatcher.
        withContext(Dispatchers.Main, ThreadActionResultTask(viewModel, context))
    }
}
