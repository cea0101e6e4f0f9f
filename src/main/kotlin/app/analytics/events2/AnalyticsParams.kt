package app.analytics.events2

import com.pelnono.analytics.model.OcularAction

/** The ocular action under the name the analytics event code gives it. */
typealias AnalyticsParams = OcularAction
