/*
 * Carries the user id, item id and optional recommendation id for removing a rating, mapped to the
 * JSON names userId, itemId and recommId.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelrezoRemoveRatingApiRepresentation(
    @Json(name = "userId") val welrezoUserId: String,
    @Json(name = "itemId") val welrezoThreadId: String,
    @Json(name = "recommId") val welrezoRecommendationId: String?
)
