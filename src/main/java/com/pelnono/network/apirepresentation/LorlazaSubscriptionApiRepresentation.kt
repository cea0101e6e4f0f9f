/*
 * Holds a decoded subscription update: the status plus a title and message text, all three
 * required and none nullable.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorlazaSubscriptionApiRepresentation(
    @Json(name = "subscription_status")
    val subscriptionStatus: LorlazaSubscriptionStatusApiRepresentation,
    @Json(name = "message_title")
    val messageTitle: String,
    @Json(name = "message")
    val message: String
)
