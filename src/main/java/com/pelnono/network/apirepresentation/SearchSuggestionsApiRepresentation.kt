package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The section id, title, items and analytics id are required. The display flag, view-all
 * destination and view-all event are nullable, so a missing key leaves them null.
 */
@JsonClass(generateAdapter = true)
data class SearchSuggestionsApiRepresentation(
    @Json(name = "section_id")
    val sectionId: String,

    @Json(name = "section_title")
    val sectionTitle: String,

    @Json(name = "section_items")
    val sectionItems: List<SearchSectionItemApiRepresentation>,

    @Json(name = "section_analytics_id")
    val sectionAnalyticsId: String,

    @Json(name = "should_display_section_title")
    val shouldDisplaySection: Boolean?,

    @Json(name = "section_view_all_destination")
    val viewAllDestination: DestinationApiRepresentation?,

    @Json(name = "section_view_all_on_click_analytics_event")
    val viewAllOcularOnClickEvent: OcularOnClickEventApiRepresentation?,
)
