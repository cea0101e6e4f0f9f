/*
 * When a screen key is set, first dispatches a composite tracking pixel event with value
 * "no_value"; the cancel navigation step is emitted either way.
 */
package report

import app.analytics.event.CompositeTrackingPixelEvent

internal suspend fun reportFlowError(viewModel: ReportViewModel) {
    if (viewModel.screenKey != null) {
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(null, emptyMap<Any?, Any?>(), "no_value")
        )
    }
    viewModel.stepChannel.emit(CancelReportNavigation)
}
