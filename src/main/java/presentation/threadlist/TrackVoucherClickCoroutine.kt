package presentation.threadlist

internal class TrackVoucherClickCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
) {
    suspend operator fun invoke() {
        // Tracking is sent before the voucher screen opens, with NONE strategy so every click is
        // sent.
        viewModel.analyticsDispatcher.track(
            MonetizationThreadTrackingPixelEvent(
                event = AnalyticsEventName.THREAD_VOUCHER_TICKET_CLICK,
                params = mapOf(AnalyticsParameter.THREAD_ID to thread.threadId().toString()),
                ocularContext = viewModel.analyticsHelper.getOcularContext(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    thread.identifier().id,
                    thread.trackingInformation(),
                ),
                sendingStrategy = AnalyticsSendingStrategy.NONE,
            ),
        )
        // The open action follows tracking, so it waits for the track call to return.
        viewModel.mutableOpenActions.postValue(OpenVoucherTicket(thread))
    }
}
