package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ThreadSuggestionApiRepresentation(
  @Json(name = "impression_tracking_pixel_url")
  public val impressionTrackingPixelUrl: String?,
  @Json(name = "destination")
  public val destination: DestinationApiRepresentation,
  @Json(name = "display_type")
  public val displayType: String,
  @Json(name = "display_information")
  public val displayInformation: ThreadSuggestionDisplayInformationApiRepresentation,
  @Json(name = "on_click_analytics_event")
  public val onClickAnalyticsEvent: OcularOnClickEventApiRepresentation?
)
