package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```
 * {
 *     "like": Int,
 *     "helpful": Int,
 *     "funny": Int,
 * }
 * ```
 */
@JsonClass(generateAdapter = true)
data class ReactionCountersApiRepresentation(
    @Json(name = "like") val like: Int,
    @Json(name = "helpful") val helpful: Int,
    @Json(name = "funny") val funny: Int,
)
