package app.preferences.entity

import keys.Key

/** One row of authenticated_user: a stored value of the signed-in user, kept as text. */
data class CounterEntity(
    val key: Key,
    val value: String?,
)
