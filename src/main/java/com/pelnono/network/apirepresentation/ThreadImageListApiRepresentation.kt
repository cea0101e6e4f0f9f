/*
 * Network shape of a thread's image slots, with an optional tracking pixel string and a required
 * slot list.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadImageListApiRepresentation(
  @Json(name = "display_tracking_pixel") val displayTrackingPixel: String?,
  @Json(name = "slots") val threadImageSlots: List<SlotApiRepresentation>
)
