package app.preferences.entity

import app.analytics.CounterType

/** One row of user_activity_counter: how many unseen items a counter holds. */
data class UserActivityCounter(
    val name: CounterType,
    val counter: Int,
)
