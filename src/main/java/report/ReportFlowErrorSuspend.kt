package report

import app.analytics.event.CompositeTrackingPixelEvent

internal suspend fun reportFlowError(viewModel: ReportViewModel) {
    // Analytics fire only when a screen key is set; cancel is always sent.
    if (viewModel.screenKey != null) {
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(null, Bf.v_2.a, "no_value")
        )
    }
    // Cancel navigation makes the screen finish the activity without a result.
    viewModel.stepChannel.send(CancelReportNavigation)
}
