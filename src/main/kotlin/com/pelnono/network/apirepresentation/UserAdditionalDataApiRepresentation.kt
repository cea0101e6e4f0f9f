package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The additional data of a user answer: the history item, sent when history_item_needed is set, and
 * the tracking pixel of the profile view, if any.
 */
@JsonClass(generateAdapter = true)
data class UserAdditionalDataApiRepresentation(
    @Json(name = "history_item")
    val historyItem: HistoryItemApiRepresentation?,
    @Json(name = "display_tracking_pixel")
    val trackingPixelUrl: String? = null,
)
