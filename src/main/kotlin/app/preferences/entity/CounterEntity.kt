package app.preferences.entity

import keys.Key

/** One row of authenticated_user: a stored value of the signed-in user, kept as text. */
data class CounterEntity(
    val authenticatedUserKey: Key,
    val value: String?,
) {
    /** The row's key (the DAO's readers and writers name it so). */
    val key: Key get() = authenticatedUserKey
}
