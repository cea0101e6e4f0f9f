package app.network.api

import badge.BadgeLight

/** A user's badges (GET user/{user_id}/badges) and the tracking pixel that came with them. */
data class BadgeUserListAndTrackingPixel(
    val badgeUserList: List<BadgeLight>,
    val trackingPixelUrl: String?,
)
