/*
 * Holds the decoded home response: a required subscription status and a message list that stays
 * null when the JSON omits it.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorlazaHomeApiRepresentation(
    @Json(name = "subscription_status")
    val subscriptionStatus: LorlazaSubscriptionStatusApiRepresentation,
    @Json(name = "messages")
    val messages: List<LorlazaMessageApiRepresentation>?
)
