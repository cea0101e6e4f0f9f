package report

import app.analytics.events2.AnalyticsParams

/**
 * No-op analytics callback; every event passed in is ignored.
 */
object ReportEventLambda : (AnalyticsParams) -> Unit {

    override fun invoke(it: AnalyticsParams) {
        // Do nothing
    }
}
