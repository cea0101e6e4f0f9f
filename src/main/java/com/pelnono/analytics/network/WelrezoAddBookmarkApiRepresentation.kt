/*
 * Defines the JSON body for a bookmark event: user id, item id, a timestamp in seconds, a
 * cascadeCreate flag that defaults to true, and an optional recommendation id.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WelrezoAddBookmarkApiRepresentation(
    @Json(name = "userId") val welrezoUserId: String,
    @Json(name = "itemId") val welrezoThreadId: String,
    @Json(name = "timestamp") val timestampInSeconds: Long,
    @Json(name = "cascadeCreate") val cascadeCreate: Boolean = true,
    @Json(name = "recommId") val welrezoRecommendationId: String?
)
