package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The criteria of a search: the query text, required.
 */
@JsonClass(generateAdapter = true)
data class SearchCriteriaApiRepresentation(
    @Json(name = "query")
    val query: String
)
