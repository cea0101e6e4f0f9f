package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A registered device: its id, the messaging token pair and the daily-picks subscription status.
 * The subscription status alone may be absent.
 */
@JsonClass(generateAdapter = true)
data class DeviceApiRepresentation(
    @Json(name = "device_id")
    val deviceId: Long,
    @Json(name = "iterable_auth_token")
    val iterableJwtToken: String,
    @Json(name = "iterable_user_id")
    val iterableUserId: String,
    @Json(name = "daily_picks_subscription_status")
    val torveRaSubscriptionStatus: LorlazaSubscriptionStatusApiRepresentation?
)
