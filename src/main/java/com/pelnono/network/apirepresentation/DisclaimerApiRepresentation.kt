/*
 * Holds one disclaimer as it appears in JSON, with each property bound to its snake_case key;
 * Moshi finds DisclaimerApiRepresentationJsonAdapter for it through @JsonClass(generateAdapter =
 * true). Only description and isCollapsedByDefault may be null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisclaimerApiRepresentation(
    @Json(name = "thread_disclaimer_id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "description") val description: String?,
    @Json(name = "position") val position: String,
    @Json(name = "is_collapsed") val isCollapsedByDefault: Boolean?,
    @Json(name = "sort_value") val sortValue: String,
)
