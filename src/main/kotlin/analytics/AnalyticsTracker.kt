package analytics

import javax.inject.Inject

/**
 * The analytics tracker the application holds for the process (PepperApplication.analyticsTracker,
 * filled by the app's injector). Nothing in the app calls a member of it: events are dispatched by
 * app.tracking.EventTracker and stored by app.flow3.AnalyticsEventSaver.
 */
class AnalyticsTracker @Inject constructor()
