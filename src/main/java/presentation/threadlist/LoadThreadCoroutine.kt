/*
 * Subscribes to a keyword built from the thread id, then branches on the paging result. A Failure
 * is reported back to the view model as an ADD_KEYWORD action. A Success runs KeywordSavedJob on
 * the Main dispatcher.
 */
package presentation.threadlist

import app.coroutine.SubscribeToKeywordUseCaseParams
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import tracking.toAnalyticsContext
import kotlinx.coroutines.withContext

internal class LoadThreadCoroutine(
    private val viewModel: ThreadListViewModel,
    private val threadId: String,
) {
    suspend operator fun invoke() {
        // The analytics context passes null for both thread-level arguments, unlike the
        // open-thread path. Temperature is 0, instant email is off, and there is no hash.
        viewModel.subscribeToKeyword(
            SubscribeToKeywordUseCaseParams(
                keyword = threadId,
                temperature = 0,
                instantEmail = false,
                hash = null,
                ocularContext = viewModel.analyticsHelper
                    .createThreadListFeature(
                        viewModel.criteria,
                        viewModel.analyticsScreenName,
                        null,
                        null,
                    )
                    .toAnalyticsContext(),
                null,
            ),
        ).run {
            when (this) {
                is Failure -> {
                    // The failure's value goes out as the payload of the ADD_KEYWORD action.
                    viewModel.sendAction(ThreadAction.ADD_KEYWORD, this.value)
                }

                is Success -> withContext(Main) {
                    (KeywordSavedJob(viewModel, null) as suspend (CoroutineScope) -> Any?)(this)
                }
            }
        }
    }
}
