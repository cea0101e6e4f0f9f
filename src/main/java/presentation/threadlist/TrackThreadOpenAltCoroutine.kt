package presentation.threadlist

import app.analytics.event.CompositeTrackingPixelEvent

internal class TrackThreadOpenAltCoroutine(
    private val viewModel: ThreadListViewModel,
    private val trackingPixelUrl: String,
) {
    /**
     * Same event as the other open tracker: the pixel at the given URL, with an ocular context that
     * carries no thread id or tracking information.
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
