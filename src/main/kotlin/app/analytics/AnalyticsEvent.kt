package app.analytics

import app.state.FlowState
import com.pelnono.analytics.model.OcularContext

/** An event the app reports to its analytics; [ocularContext] says where in the app it happened. */
abstract class AnalyticsEvent : FlowState {
    abstract val ocularContext: OcularContext?
}
