package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An exploration screen definition: its id, type, title and what it lists. The non-null fields are required.
 */
@JsonClass(generateAdapter = true)
data class ExplorationDefinitionApiRepresentation(
    @Json(name = "exploration_definition_id")
    val id: String,
    @Json(name = "whereabouts")
    val whereabouts: String,
    @Json(name = "tab_set_type")
    val tabSetType: String?,
    @Json(name = "filter_set_type")
    val filterSetType: String?,
    @Json(name = "analytics_screen_name")
    val analyticsScreenName: String,
    @Json(name = "top_display")
    val topDisplay: TopDisplayApiRepresentation?,
    @Json(name = "criteria")
    val criteria: CriteriaApiRepresentation,
    @Json(name = "is_feed_for_you")
    val isFeedForYou: Boolean?,
    @Json(name = "screen_view_pixel_url")
    val screenViewPixelUrl: String?,
    @Json(name = "go_to_thread_id")
    val goToThreadId: Long?
)
