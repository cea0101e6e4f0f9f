package presentation.threadlist

internal class TrackThreadOpenAltCoroutine(
    private val viewModel: ThreadListViewModel,
    private val threadId: String,
) {
    /**
     * Same event as the other open tracker: the thread id is the event name and the ocular context
     * carries no thread id or tracking information.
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
