/*
 * Builds an analytics context from the view model's thread type, thread id, tracking extras and
 * the given request key. It then switches to the main dispatcher and runs a
 * RefreshThreadContinuation carrying a global OpenMssu2 command with that context.
 */
package app.threaddetail

import app.common.navigation.OpenMssu2
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BookmarkActionCoroutine(
    private val viewModel: ThreadDetailViewModel,
    private val requestKey: CommentItem?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ocularContext = viewModel.threadDetailAnalyticsHelper.createOcularContext(
            viewModel.threadType,
            viewModel.thread?.id,
            viewModel.extraTrackingInformation,
            requestKey
        )
        withContext(
            Dispatchers.Main,
            RefreshThreadContinuation(
                viewModel,
                GlobalCommand(OpenMssu2(ocularContext)),
                null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
