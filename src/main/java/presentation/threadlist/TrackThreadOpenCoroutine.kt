package presentation.threadlist

internal class TrackThreadOpenCoroutine(
    private val viewModel: ThreadListViewModel,
    private val threadId: String,
) {
    /**
     * Sends a tracking pixel named by the thread id itself, with no thread-level ocular
     * identifiers; both trailing context arguments are null.
     */
    suspend operator fun invoke() {
        viewModel.analyticsDispatcher.track(
            MonetizationThreadTrackingPixelEvent(
                eventName = threadId,
                ocularContext = viewModel.analyticsHelper.getOcularContext(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    null,
                    null,
                ),
            ),
        )
    }
}
