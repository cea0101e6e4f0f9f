package app.network.api

import app.threads.list.UserAction

/** A page of a user's actions (GET user/{user_id}/actions) and the tracking pixel that came with it. */
data class UserActionListAndTrackingPixel(
    val userActionList: List<UserAction>,
    @JvmField val trackingPixelUrl: String?,
)
