package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The additional data of a user answer: the history item, sent when history_item_needed is set.
 */
@JsonClass(generateAdapter = true)
data class UserAdditionalDataApiRepresentation(
    @Json(name = "history_item")
    val historyItem: HistoryItemApiRepresentation?
)
