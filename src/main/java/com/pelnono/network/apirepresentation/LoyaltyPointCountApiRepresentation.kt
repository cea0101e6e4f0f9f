/*
 * Carries the loyalty point counts read from JSON: a total and two per-category counts.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and any missing or null key becomes null.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyPointCountApiRepresentation(
    @Json(name = "total")
    val total: Int?,
    @Json(name = "helpful_comments")
    val helpfulComments: Int?,
    @Json(name = "hot_threads")
    val hotThreads: Int?
)
