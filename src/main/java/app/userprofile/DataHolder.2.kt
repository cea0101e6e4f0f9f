package app.userprofile

import app.loyalty.model.UserTypeBanner2

/**
 * Carries the optional user type banner alongside the header model; it may be null.
 */
data class DataHolder(
    val userTypeBanner: UserTypeBanner2?,
)
