package app.analytics

import com.pelnono.analytics.model.OcularContext

/** An event the app reports to its analytics; [ocularContext] says where in the app it happened. */
abstract class AnalyticsEvent {
    abstract val ocularContext: OcularContext?
}
