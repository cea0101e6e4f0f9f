/*
 * Records a voucher ticket click for one thread, then asks the view model to open that thread's
 * voucher ticket. The analytics event is dispatched before the open action is posted.
 */
package presentation.threadlist

import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParamName
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.events2.SendingStrategy
import app.thread.display.ThreadInfo

internal class TrackVoucherClickCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
) {
    suspend operator fun invoke() {
        // The thread id is sent as a string parameter. The ocular context carries the thread's
        // type id and utm.
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                eventName = AnalyticsEventName.THREAD_VOUCHER_TICKET_CLICK,
                params = mapOf(AnalyticsParamName.THREAD_ID to thread.threadId.toString()),
                ocularContext = viewModel.analyticsHelper.createThreadListFeature(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    thread.threadType.typeId,
                    thread.threadUtm,
                ),
                sendingStrategy = SendingStrategy.NONE,
            ),
        )
        // This is reached only after dispatch returns, so an exception from the dispatch skips the
        // open action.
        viewModel.mutableOpenActions.postValue(OpenVoucherTicket(thread))
    }
}
