/*
 * Describes the JSON shape of a thread listing context: a required sort direction, an optional
 * last highlights recommendation id, and a required list of items, each carrying a thread id,
 * display date and sort value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadListingContextApiRepresentation(
  @Json(name = "sort_direction") val sortDirection: String,
  @Json(name = "last_highlights_recommendation_id") val lastHighlightsRecommendationId: String?,
  @Json(name = "context_items") val contextItems: List<ContextItemApiRepresentation>
) {
  @JsonClass(generateAdapter = true)
  data class ContextItemApiRepresentation(
    @Json(name = "thread_id") val threadId: Long,
    @Json(name = "display_date") val displayDateInSeconds: Long,
    @Json(name = "sort_value") val sortValue: String,
    @Json(name = "list_utm") val listUtm: String?
  )
}
