package useractivity

/**
 * The channels one user activity type is sent on: mobile push and e-mail, each on or off (the
 * channel_configuration of the activity configuration request).
 */
data class PostUserActivityConfiguration(
    val mobilePush: Boolean,
    val mailEnabled: Boolean,
)
