package app.preferences.entity

import app.analytics.ConsentKey

/** One row of user_privacy_choices: a privacy choice of the user, kept as text. */
data class KeyValuePair(
    val key: ConsentKey,
    val value: String?,
)
