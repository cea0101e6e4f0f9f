/*
 * Describes the JSON body of an add-to-cart event: user, item, timestamp in seconds and an
 * optional recommendation id, with cascadeCreate defaulting to true when the key is absent.
 */
package com.pelnono.analytics.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelrezoAddToCartApiRepresentation(
    @Json(name = "userId")
    val welrezoUserId: String,
    @Json(name = "itemId")
    val welrezoThreadId: String,
    @Json(name = "timestamp")
    val timestampInSeconds: Long,
    @Json(name = "cascadeCreate")
    val cascadeCreate: Boolean = true,
    @Json(name = "recommId")
    val welrezoRecommendationId: String?
)
