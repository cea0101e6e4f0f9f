/*
 * Describes the JSON body of a rating event for a user and an item, with a timestamp in seconds,
 * an integer rating, an optional recommendation id and a cascadeCreate flag that defaults to true
 * when omitted.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelrezoAddRatingApiRepresentation(
    @Json(name = "userId")
    val welrezoUserId: String,
    @Json(name = "itemId")
    val welrezoThreadId: String,
    @Json(name = "timestamp")
    val timestampInSeconds: Long,
    @Json(name = "cascadeCreate")
    val cascadeCreate: Boolean = true,
    @Json(name = "rating")
    val rating: Int,
    @Json(name = "recommId")
    val welrezoRecommendationId: String?
)
