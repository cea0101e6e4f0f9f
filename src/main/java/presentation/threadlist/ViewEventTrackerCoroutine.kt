/*
 * Sends one tracking pixel event for the thread list screen: it builds an analytics context from
 * the view model's criteria and screen name, then dispatches it under the given screen name id.
 */
package presentation.threadlist

import app.analytics.event.CompositeTrackingPixelEvent
import kotlinx.coroutines.CoroutineScope

internal class ViewEventTrackerCoroutine(
    private val viewModel: ThreadListViewModel,
    private val screenName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = viewModel.analyticsHelper.createThreadListFeature(
            viewModel.criteria,
            viewModel.analyticsScreenName,
            null,
            null
        )
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                screenNameId = screenName,
                ocularContext = context
            )
        )
    }
}
