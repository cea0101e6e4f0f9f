package app.account.session

import app.paging2.Marker
import preferences.ConfigurationStore

/**
 * Holds the dependencies used to track Pepper user activity counters.
 */
class PepperUserActivityTracker(
    val pepperBridge: ConfigurationStore,
    val userActivityCounters: UserActivityCounterStore,
    val pepperWrapper: PepperPreferences,
    val timeProvider: Marker
)
