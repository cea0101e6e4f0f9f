package app.preferences.entity

import keys.Key

/** One row of authenticated_user: a stored value of the signed-in user, kept as text. */
data class CounterEntity(
    val authenticatedUserKey: Key,
    val value: String?,
) {
    /** The row's key (its authenticated_user_key column). */
    val key: Key get() = authenticatedUserKey
}
