package presentation.threadlist

internal class TrackThreadEventCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
    private val eventName: String,
) {
    suspend operator fun invoke() {
        val threadId = thread.identifier().id
        // NO_DUPLICATE sending strategy keeps repeated sends of the same event from being counted
        // again; tracking information serves both as suffix and context.
        viewModel.analyticsDispatcher.track(
            MonetizationThreadTrackingPixelEvent(
                eventName = eventName,
                params = thread.trackingParameters(),
                encodedParamsSuffix = thread.trackingInformation(),
                ocularContext = viewModel.analyticsHelper.getOcularContext(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    threadId,
                    thread.trackingInformation(),
                ),
                sendingStrategy = AnalyticsSendingStrategy.NO_DUPLICATE,
            ),
        )
    }
}
