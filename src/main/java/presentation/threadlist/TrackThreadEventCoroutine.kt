package presentation.threadlist

import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.events2.SendingStrategy
import app.thread.display.ThreadInfo

internal class TrackThreadEventCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
    private val trackingPixelUrl: String,
) {
    suspend operator fun invoke() {
        // NO_DUPLICATE sending strategy keeps repeated sends of the same event from being counted
        // again; the thread's utm serves both as suffix and context.
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                baseUrl = trackingPixelUrl,
                params = thread.trackingPixelAdditionalParams,
                encodedParamsSuffix = thread.threadUtm,
                ocularContext = viewModel.analyticsHelper.createThreadListFeature(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    thread.threadType.typeId,
                    thread.threadUtm,
                ),
                sendingStrategy = SendingStrategy.NO_DUPLICATE,
            ),
        )
    }
}
