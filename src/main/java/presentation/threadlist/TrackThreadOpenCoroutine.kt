package presentation.threadlist

import app.analytics.event.CompositeTrackingPixelEvent

internal class TrackThreadOpenCoroutine(
    private val viewModel: ThreadListViewModel,
    private val trackingPixelUrl: String,
) {
    /**
     * Sends the tracking pixel at the given URL, with no thread-level ocular identifiers; both
     * trailing context arguments are null.
     */
    suspend operator fun invoke() {
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                baseUrl = trackingPixelUrl,
                ocularContext = viewModel.analyticsHelper.createThreadListFeature(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    null,
                    null,
                ),
            ),
        )
    }
}
