package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A badge as one user holds it (badge=user format): the badge, the user's progress towards it
 * and, once earned, when (in seconds).
 */
@JsonClass(generateAdapter = true)
data class BadgeUserApiRepresentation(
    @Json(name = "badge_id")
    val badgeId: Long,
    @Json(name = "current_progress")
    val currentProgress: Int,
    @Json(name = "needed_progress")
    val neededProgress: Int,
    @Json(name = "earned")
    val earnedDateInSeconds: Long?
)
