/*
 * Describes one event as received over the network. Moshi maps each snake_case JSON key to a
 * Kotlin property through @Json. The id, title, header description, both colors and destination
 * must be present, while the date, every image URL and the banner flag may be absent or null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because generateAdapter is true, Moshi reads and writes this class through
 * EventApiRepresentationJsonAdapter rather than by reflection.
 */
@JsonClass(generateAdapter = true)
data class EventApiRepresentation(
    @Json(name = "event_id")
    val id: Long,
    @Json(name = "title")
    val title: String,
    @Json(name = "header_description")
    val headerDescription: String,
    @Json(name = "event_date")
    val eventDateInSeconds: Long?,
    @Json(name = "foreground_color")
    val foregroundColor: String,
    @Json(name = "background_color")
    val backgroundColor: String,
    @Json(name = "icon_detail_url")
    val iconDetailUrl: String?,
    @Json(name = "icon_list_url")
    val iconListUrl: String?,
    @Json(name = "pepper_url")
    val pepperUrl: String?,
    @Json(name = "dashboard_logos_smartphone_url")
    val dashboardLogosSmartphoneUrl: String?,
    @Json(name = "dashboard_logos_tablet_url")
    val dashboardLogosTabletUrl: String?,
    @Json(name = "hero_banner_smartphone_url")
    val heroBannerSmartphoneUrl: String?,
    @Json(name = "hero_banner_tablet_url")
    val heroBannerTabletUrl: String?,
    @Json(name = "should_be_displayed_as_a_banner_in_main_thread_lists")
    val shouldBeDisplayedAsABannerInMainThreadLists: Boolean?,
    @Json(name = "destination")
    val destination: DestinationApiRepresentation
)
